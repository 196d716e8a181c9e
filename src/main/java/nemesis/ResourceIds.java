/*
 * Holds a fixed array of two int attribute resource ids.
 */
package nemesis;

public abstract class ResourceIds {
    public static final int[] ATTRIBUTES;

    static {
        ATTRIBUTES = new int[]{2130969927, 2130969928};
    }
}

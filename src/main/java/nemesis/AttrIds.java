/*
 * Holds one public static array of six fixed int values, ATTRIBUTE_IDS.
 */
package nemesis;

public abstract class AttrIds {
    public static final int[] ATTRIBUTE_IDS = {2130968628, 2130968629, 2130969672, 2130969673, 2130969674, 2130969675};
}

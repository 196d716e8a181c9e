/*
 * Holds four fixed arrays of resource identifiers, with 2, 11, 10 and 7 entries. The arrays are
 * final only in their reference, so a change to any element is seen by every reader.
 */
package nemesis;

public abstract class ResourceIdLists {
    public static final int[] styleIdsPrimary = {2130969637, 2130969638};
    public static final int[] styleIdsSecondary = {2130969639, 2130969640, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655,
            2130969656, 2130969657, 2130969658, 2130969659};
    public static final int[] styleIdsTertiary = {2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647,
            2130969648, 2130969649, 2130969650};
    public static final int[] styleIdsQuaternary = {2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666};
}

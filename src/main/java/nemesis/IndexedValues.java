/*
 * Sparse table of ten int settings in which bit i of mask marks that slot i was set. put stores a
 * value and marks it, copyFrom merges only the slots the other table has marked, and getLimit
 * reads slot 7 or falls back to the default initial window size.
 */
package nemesis;

public final class IndexedValues {

    public int mask;
    public final int[] values = new int[10];

    public final int getLimit() {
        // 0x80 is 1 << 7, the mark for slot 7.
        return (this.mask & 0x80) != 0 ? this.values[7] : FrameSettings.DEFAULT_INITIAL_WINDOW_SIZE;
    }

    public final void copyFrom(IndexedValues other) {
        RuntimeHelpers.checkParameterNotNull(other, "other");
        for (int i = 0; i < 10; i++) {
            if ((other.mask & (1 << i)) != 0) {
                put(i, other.values[i]);
            }
        }
    }

    public final void put(int i, int i2) {
        // Out-of-range slots are ignored without error, so put(12, x) leaves both mask and values
        // unchanged.
        if (i < 0 || i >= this.values.length) {
            return;
        }
        this.mask = (1 << i) | this.mask;
        this.values[i] = i2;
    }
}

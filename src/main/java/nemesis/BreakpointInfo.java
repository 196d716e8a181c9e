package nemesis;

import java.util.ArrayList;

/**
 * Where a download stands: its blocks, each {start, content length, bytes already fetched}, so an
 * interrupted download resumes from there.
 */
public final class BreakpointInfo {
    public final int id;
    public final ArrayList<long[]> blocks = new ArrayList<>();

    public BreakpointInfo(int id) {
        this.id = id;
    }

    /** The number of blocks. */
    public int getBlockCount() {
        return blocks.size();
    }

    /** One block: {start, content length, bytes already fetched}. */
    public long[] getBlock(int index) {
        return blocks.get(index);
    }

    /** The total length of the download: the sum of the blocks' lengths. */
    public long getTotalLength() {
        long total = 0;
        for (long[] block : blocks) {
            total += block[1];
        }
        return total;
    }
}

package nemesis;

import android.util.SparseArray;

/**
 * The progress of one download task: its block info, the bytes fetched per block, the task's
 * speed and each block's speed.
 */
public final class SpeedModel {
    public final int id;
    public BreakpointInfo info;
    public final SparseArray<Long> blockOffsets = new SparseArray<>();
    public SpeedCalculator taskSpeed;
    public final SparseArray<SpeedCalculator> blockSpeeds = new SparseArray<>();

    public SpeedModel(int id) {
        this.id = id;
    }

    /** Takes the task's block info: each block starts from the bytes it already has. */
    public void onInfoValid(BreakpointInfo info) {
        this.info = info;
        this.taskSpeed = new SpeedCalculator();
        blockOffsets.clear();
        blockSpeeds.clear();
        for (int i = 0; i < info.getBlockCount(); i++) {
            blockOffsets.put(i, info.getBlock(i)[2]);
            blockSpeeds.put(i, new SpeedCalculator());
        }
    }
}

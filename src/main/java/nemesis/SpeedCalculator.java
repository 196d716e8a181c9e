package nemesis;

import android.os.SystemClock;

/**
 * A speed meter: the time of the first counted bytes, the end time (0 while it runs), and the
 * bytes counted.
 */
public final class SpeedCalculator {
    public long beginTimestamp;
    public long endTimestamp;
    public long allIncreaseBytes;

    /** Counts bytes that just arrived. */
    public synchronized void downloading(long increaseBytes) {
        if (beginTimestamp == 0) {
            beginTimestamp = SystemClock.uptimeMillis();
        }
        allIncreaseBytes += increaseBytes;
    }
}

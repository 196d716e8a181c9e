package nemesis;

import android.os.SystemClock;

/**
 * A speed meter: the time of the first counted bytes (b), the end time, 0 while it runs (c), and
 * the bytes counted (d).
 */
public final class nq2 {
    public long b;
    public long c;
    public long d;

    /** Counts bytes that just arrived. */
    public synchronized void a(long increaseBytes) {
        if (b == 0) {
            b = SystemClock.uptimeMillis();
        }
        d += increaseBytes;
    }
}

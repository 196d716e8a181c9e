package nemesis;

import android.os.SystemClock;

/** Kind 0: counts the time passed since the tracker's last count into its engaged time. */
public final class PollingTask implements Runnable {
    public final TimeTracker tracker;
    public final HostComponent host;
    public final int kind;

    public PollingTask(TimeTracker tracker, HostComponent host, int kind) {
        this.tracker = tracker;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (host != null && host.isSuspended()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        tracker.engagedMs += now - tracker.lastRealtime;
        tracker.lastRealtime = now;
    }
}

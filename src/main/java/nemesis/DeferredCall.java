package nemesis;

import android.os.Bundle;

/**
 * Captures the arguments of one EventRecorder.record call so the call can be queued or posted and
 * made later. run() passes the stored values through unchanged, and all fields are final, so the
 * call cannot be altered after construction.
 */
public final class DeferredCall implements Runnable {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean enabled;
    public final boolean forced;
    public final boolean scheduled;
    public final EventRecorder recorder;

    public DeferredCall(EventRecorder recorder, String origin, String name, long timestamp, Bundle params, boolean enabled, boolean forced, boolean scheduled) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.enabled = enabled;
        this.forced = forced;
        this.scheduled = scheduled;
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        boolean forced = this.forced;
        boolean scheduled = this.scheduled;
        this.recorder.record(this.origin, this.name, this.timestamp, this.params, this.enabled, forced, scheduled);
    }
}

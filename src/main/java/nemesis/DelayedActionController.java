/*
 * Controller that, when constructed, builds a TimeTracker and a ListenerHolder that both point
 * back at it, and keeps a flag and a pending task for delayed work. ensureHandler must be called
 * only after initialization passes checkInitialized, and it creates the main-looper handler at
 * most once.
 */
package nemesis;

import android.os.Looper;
import android.os.SystemClock;

public final class DelayedActionController extends BaseController {
    public final TimeTracker clock;
    public final ListenerHolder listener;
    public MainHandler handler;
    public boolean active = true;
    public final ErrorReporter pendingTask = new ErrorReporter(this, 22);

    public DelayedActionController(HostComponent host) {
        super(host);
        TimeTracker tracker = new TimeTracker();
        tracker.owner = this;
        tracker.pollingTask = new PollingTask(tracker, this.host, 0);
        // Both timestamps start from one elapsedRealtime reading, a clock counted from boot that
        // keeps running in sleep and ignores wall-clock changes, so no time has passed yet.
        tracker.lastRealtime = tracker.startRealtime = SystemClock.elapsedRealtime();
        this.clock = tracker;
        ListenerHolder wrapper = new ListenerHolder();
        wrapper.target = this;
        this.listener = wrapper;
    }

    @Override
    public final boolean usesCustomInit() { return false; }

    public final void ensureHandler() {
        this.checkInitialized();
        // The null check keeps later calls reusing the first handler.
        if (this.handler == null)
            this.handler = new MainHandler(Looper.getMainLooper(), 2);
    }
}

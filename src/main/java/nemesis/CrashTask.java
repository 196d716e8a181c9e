package nemesis;

import java.util.concurrent.Callable;

/** Records an uncaught exception as a crash report to send, on the crash reporter's worker. */
public final class CrashTask implements Callable<Object> {
    public final CrashController controller;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final CrashSettings settings;

    public CrashTask(CrashController controller, long timestamp, Throwable error, Thread thread, CrashSettings settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        ReportingCoordinator coordinator = controller.reportingCoordinator;
        synchronized (coordinator) {
            coordinator.pendingReports.add(timestamp / 1000L + " " + thread.getName() + " " + error);
        }
        return null;
    }
}

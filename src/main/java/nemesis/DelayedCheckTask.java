package nemesis;

/**
 * The name check that UsernameWatcher runs 500 ms after the last change, unless a newer change came.
 * Also tells a download's listener, on its thread, that the download ended or restarted from the beginning.
 */
public final class DelayedCheckTask implements Runnable {
    public final UsernameWatcher watcher;
    public final String value;
    public final int requestId;
    public final int kind;
    public final DownloadTask task;
    public final ResumeInfo info;
    public final Exception error;
    public final boolean restart;

    public DelayedCheckTask(UsernameWatcher watcher, String value, int requestId, int kind) {
        this.watcher = watcher;
        this.value = value;
        this.requestId = requestId;
        this.kind = kind;
        this.task = null;
        this.info = null;
        this.error = null;
        this.restart = false;
    }

    // The download's end: kind is its cause.
    public DelayedCheckTask(DownloadTask task, int cause, Exception error) {
        this.watcher = null;
        this.value = null;
        this.requestId = 0;
        this.kind = cause;
        this.task = task;
        this.info = null;
        this.error = error;
        this.restart = false;
    }

    // The download's restart from the beginning: kind is its cause.
    public DelayedCheckTask(DownloadTask task, ResumeInfo info, int cause) {
        this.watcher = null;
        this.value = null;
        this.requestId = 0;
        this.kind = cause;
        this.task = task;
        this.info = info;
        this.error = null;
        this.restart = true;
    }

    @Override
    public final void run() {
        if (task != null) {
            if (restart) {
                task.listener.onRestarted(task, info, kind);
            } else {
                task.listener.onEnd(task, kind, error);
            }
            return;
        }
        if (watcher.pendingCheck == this) {
            watcher.pendingCheck = null;
        }
        if (requestId == watcher.requestId) {
            watcher.checkAvailability(requestId, kind, 0, value);
        }
    }
}

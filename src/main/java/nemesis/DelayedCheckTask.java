package nemesis;

/** The name check that UsernameWatcher runs 500 ms after the last change, unless a newer change came. */
public final class DelayedCheckTask implements Runnable {
    public final UsernameWatcher watcher;
    public final String value;
    public final int requestId;
    public final int kind;

    public DelayedCheckTask(UsernameWatcher watcher, String value, int requestId, int kind) {
        this.watcher = watcher;
        this.value = value;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (watcher.pendingCheck == this) {
            watcher.pendingCheck = null;
        }
        if (requestId == watcher.requestId) {
            watcher.checkAvailability(requestId, kind, 0, value);
        }
    }
}

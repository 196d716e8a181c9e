package nemesis;

/**
 * Work that the measurement receiver hands to the service's executor: kind 22 (on the host) when
 * triggers are available, kind 23 (on the receiver) when batches are. The measurement service that
 * fetches the triggers and uploads the batches is not part of this app, so the work is only queued.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}

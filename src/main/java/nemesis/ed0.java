package nemesis;

/**
 * A download task: its id (n), once known its block info, and the listener registered on it.
 */
public final class ed0 implements Responder {
    public int n;
    public uj info;
    public Object listener;

    /** The task's block info, null until it is known. */
    public uj l() {
        return info;
    }

    @Override
    public synchronized void unregister(Object listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }
}

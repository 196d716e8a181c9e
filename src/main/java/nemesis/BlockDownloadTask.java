package nemesis;

/**
 * A download task: its id, once known its block info, and the listener registered on it.
 */
public final class BlockDownloadTask implements Responder {
    public int id;
    public BreakpointInfo info;
    public Object listener;

    /** The task's block info, null until it is known. */
    public BreakpointInfo getInfo() {
        return info;
    }

    @Override
    public synchronized void unregister(Object listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }
}

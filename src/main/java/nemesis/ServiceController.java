package nemesis;

/**
 * Drives a background service from posted tasks (ControllerTask, DispatchTask2): its delegate's life
 * (start, stop, flush, reset) and the operations it counts by id.
 */
public final class ServiceController {

    /** The service's own work. */
    public interface Delegate {
        void start();

        void stop();

        void flush();

        void reset();
    }

    /** The operations under way, counted by id. */
    public static final class Operations {
        private final android.util.SparseIntArray running = new android.util.SparseIntArray();

        public synchronized void start(int id) {
            running.put(id, running.get(id) + 1);
        }

        public synchronized void end(int id) {
            int count = running.get(id) - 1;
            if (count > 0) {
                running.put(id, count);
            } else {
                running.delete(id);
            }
        }
    }

    public final Delegate delegate;
    public final Operations operation = new Operations();

    public ServiceController(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Starts the delegate again from a clean state. */
    public void refresh() {
        delegate.stop();
        delegate.reset();
        delegate.start();
    }
}

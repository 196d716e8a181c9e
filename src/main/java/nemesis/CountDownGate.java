package nemesis;

/** Waits for a count of results: each one counts down, at none left it completes, below none it fails. */
public final class CountDownGate {
    public final Object lock = new Object();
    public long remaining;
    public boolean closed;
    public Exception failure;

    /** Closes the gate and wakes whoever waits on it. */
    public void complete() {
        synchronized (lock) {
            closed = true;
            lock.notifyAll();
        }
    }
}

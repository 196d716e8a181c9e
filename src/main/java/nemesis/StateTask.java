package nemesis;

/** A change to a stream's state, run under its lock. */
public final class StateTask implements Runnable {
    public final StreamState state;

    public StateTask(StreamState state, int kind) {
        this.state = state;
    }

    @Override
    public void run() {
    }
}

package nemesis;

/** A change to a stream's state, run under its lock; kind 0: a flush requested by the transport. */
public final class StateTask implements Runnable {
    public final StreamState state;
    public final int kind;

    public StateTask(StreamState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

package nemesis;

/** A stream's state, changed under its lock. */
public class StreamState extends BaseStreamState {
    public final Object lock = new Object();
}

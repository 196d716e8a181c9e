package nemesis;

/** A stream's connection to the transport, over its state. */
public abstract class StreamConnection extends RuntimeHelpers {
    public StreamState state;
}

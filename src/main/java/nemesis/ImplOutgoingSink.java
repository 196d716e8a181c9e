package nemesis;

/** A stream's outgoing side, writing through its processor. */
public abstract class ImplOutgoingSink extends RuntimeHelpers {
    public OutgoingFrameProcessor processor;
}

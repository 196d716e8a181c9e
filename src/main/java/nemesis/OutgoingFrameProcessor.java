package nemesis;

/** Processes a stream's outgoing frames and packets until it is closed. */
public interface OutgoingFrameProcessor {
    boolean isClosed();

    void flush();

    void outputFrame(Chunk chunk);

    void outputPacket(Packet packet);
}

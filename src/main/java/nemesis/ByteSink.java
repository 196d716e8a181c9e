package nemesis;

/** Where a stream's outgoing frames and packets go, and how it flushes and links to its reader. */
public interface ByteSink {
    void flushSync();

    void linkSelf();

    void writeFrame(Chunk chunk);

    void flush();

    void writePacket(Packet packet);
}

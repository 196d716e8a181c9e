package nemesis;

/** Reads a stream's incoming frames and hands them to its listener. */
public final class FrameReader {
    public BaseStreamState listener;
}

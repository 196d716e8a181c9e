package nemesis;

/** A stream's state as its reader sees it: the reader, and the reader now linked to it. */
public class BaseStreamState {
    public FrameReader reader;
    public FrameReader activeReader;
}

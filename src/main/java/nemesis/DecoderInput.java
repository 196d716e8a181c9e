package nemesis;

import java.nio.ByteBuffer;

/** An input buffer for a decoder: its data and its flags. */
public class DecoderInput {
    public ByteBuffer data;
    public int flags;

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }
}

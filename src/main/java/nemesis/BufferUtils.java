package nemesis;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Byte buffer helpers. */
public final class BufferUtils {
    private BufferUtils() {
    }

    /** The buffer, set back to its start (its limit stays). */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        ((Buffer) buffer).position(0);
        return buffer;
    }
}

package nemesis;

import java.io.EOFException;
import java.io.IOException;

/** Reads the EBML variable-length integers of a Matroska file (the length is the count of leading zero bits plus one). */
public final class VarintReader {
    public final byte[] scratch = new byte[8];
    public int lastLength;

    /**
     * The integer at the input's position: -1 at the end of the input when that is allowed, -2 when it is
     * longer than the maximum allowed length.
     */
    public long readUnsignedVarint(MediaInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
        try {
            input.readFully(scratch, 0, 1);
        } catch (EOFException e) {
            if (allowEndOfInput) {
                return -1;
            }
            throw e;
        }
        int firstByte = scratch[0] & 0xFF;
        int length = -1;
        for (int i = 0; i < 8; i++) {
            if ((firstByte & (1 << (7 - i))) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == -1) {
            throw new IllegalStateException("No valid varint length mask found");
        }
        if (length > maximumAllowedLength) {
            return -2;
        }
        if (length != 1) {
            input.readFully(scratch, 1, length - 1);
        }
        lastLength = length;
        long value = scratch[0] & 0xFFL;
        if (removeLengthMask) {
            value &= ~(1 << (8 - length));
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xFFL);
        }
        return value;
    }
}

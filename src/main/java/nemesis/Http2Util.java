package nemesis;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

public final class Http2Util {
    public static final Payload2 CONNECTION_PREFACE;
    public static final Logger LOG = Logger.getLogger(Http2Protocol.class.getName());

    /**
     * Never returns normally. The IOException is rethrown unchecked, so callers need no throws
     * clause. Locale.US keeps number formatting fixed.
     */
    public static void throwProtocolError(String format, Object... args) {
        try {
            throw new IOException(String.format(Locale.US, format, args));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static int readMedium(FrameSource source) {
        // Reads three bytes as a big-endian 24-bit value. The 0xff masks stop sign extension. For
        // example, 0x01 0x02 0x03 gives 66051.
        return (((source.readByte() & 0xff) << 16) | ((source.readByte() & 0xff) << 8)) | (source.readByte() & 0xff);
    }

    public static int unpadLength(int length, byte flags, short padding) {
        // Flag 0x8 marks a padded frame; its pad-length byte is not payload
        if ((flags & 8) != 0) {
            // For example, length 10 with the padded flag and padding 4 leaves 10 - 1 - 4 = 5.
            length--;
        }
        if (padding <= length) {
            return (short) (length - padding);
        }
        throwProtocolError("PROTOCOL_ERROR padding %s > remaining length %s", Short.valueOf(padding), Integer.valueOf(length));
        // Unreachable, because throwProtocolError always throws. It stands in for the missing
        // return value.
        throw null;
    }

    static {
        Payload2 payload2 = Payload2.EMPTY;
        CONNECTION_PREFACE = ByteStrings.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");
    }
}

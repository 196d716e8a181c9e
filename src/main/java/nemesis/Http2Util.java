/*
 * Helpers for reading HTTP/2 frames from an okio source. They hold the client connection preface,
 * read a 24-bit big-endian length, and strip padding from a frame length. Protocol errors are
 * raised as IOException without a throws clause.
 */
package nemesis;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import okhttp3.internal.http2.Http2;
import okio.BufferedSource;
import okio.ByteString;

public final class Http2Util {
    public static final ByteString CONNECTION_PREFACE;
    public static final Logger LOG = Logger.getLogger(Http2.class.getName());

    /**
     * Formats with Locale.US and rethrows the IOException unchecked, so callers need no throws
     * clause even though it always throws.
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

    /**
     * Reads three bytes most significant first, masking each with 0xff to stop sign extension;
     * bytes 0x00 0x01 0x02 give 258.
     */
    public static int readMedium(BufferedSource source) throws IOException {
        return (((source.readByte() & 0xff) << 16) | ((source.readByte() & 0xff) << 8)) | (source.readByte() & 0xff);
    }

    /**
     * Example: length 10 with flag 0x8 and padding 4 gives 9 - 4 = 5; padding 10 would exceed the
     * remaining 9 and throw.
     */
    public static int unpadLength(int length, byte flags, short padding) {
        // Flag 0x8 marks a padded frame; its pad-length byte is not payload
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return (short) (length - padding);
        }
        throwProtocolError("PROTOCOL_ERROR padding %s > remaining length %s", Short.valueOf(padding), Integer.valueOf(length));
        // Never reached because throwProtocolError always throws; it lets the method compile
        // without a return.
        throw null;
    }

    static {
        ByteString payload2 = ByteString.EMPTY;
        // Bytes a client sends first on an HTTP/2 connection, as defined by the protocol.
        CONNECTION_PREFACE = ByteString.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");
    }
}

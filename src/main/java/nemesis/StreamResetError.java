package nemesis;

import java.io.IOException;

/** An HTTP/2 stream was reset by its peer or by us, with an RST_STREAM error code. */
public final class StreamResetError extends IOException {
    public final int errorCode;

    public StreamResetError(int errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}

package nemesis;

import java.io.IOException;

/** Thrown when media data (a container, a manifest, a session description) cannot be parsed. */
public class RtspParseException extends IOException {

    public RtspParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static RtspParseException create(String message, Throwable cause) {
        return new RtspParseException(message, cause);
    }

    public static RtspParseException of(String message, Throwable cause) {
        return new RtspParseException(message, cause);
    }
}

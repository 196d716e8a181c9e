package nemesis;

import java.io.IOException;

/** Thrown when media data (a container, a manifest, a session description) cannot be parsed. */
public class ParserException extends IOException {

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException create(String message, Throwable cause) {
        return new ParserException(message, cause);
    }

    public static ParserException of(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}

package nemesis;

import java.io.IOException;

/** A loaded document (a manifest, a server answer) that is stale or malformed. */
public class MediaSourceException extends IOException {

    public MediaSourceException() {
        super();
    }

    public MediaSourceException(String message) {
        super(message);
    }

    public MediaSourceException(Throwable cause) {
        super(cause);
    }
}

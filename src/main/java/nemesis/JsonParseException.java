package nemesis;

import java.io.IOException;

/** A loaded document (a manifest, a server answer) that is stale or malformed. */
public class JsonParseException extends IOException {

    public JsonParseException() {
        super();
    }

    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}

package nemesis;

/** The server refused UDP transport for a SETUP (461): the session can be retried over TCP. */
public final class RtspRetryEvent extends JsonParseException {
    public RtspRetryEvent(String message) {
        super(message);
    }
}

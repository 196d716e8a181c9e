package nemesis;

/** The server refused UDP transport for a SETUP (461): the session can be retried over TCP. */
public final class RtspUdpUnsupportedException extends MediaSourceException {
    public RtspUdpUnsupportedException(String message) {
        super(message);
    }
}

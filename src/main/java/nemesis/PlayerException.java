package nemesis;

/** A failure of the media player while it handles a message. */
public final class PlayerException extends Exception {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}

package nemesis;

/** A failure with its status code (the enum adapters use 4 for a value out of range). */
public final class StatusException extends RuntimeException {
    public final int code;

    public StatusException(String message, int code) {
        super(message);
        this.code = code;
    }
}

package nemesis;

/** Told that what it waited for failed, with the error and a reason code. */
public interface FailureListener {
    void fail(Exception error, int reason);
}

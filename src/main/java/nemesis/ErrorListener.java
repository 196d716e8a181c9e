package nemesis;

/** Receives the message of a request that failed. */
public interface ErrorListener {
    void onError(String message);
}

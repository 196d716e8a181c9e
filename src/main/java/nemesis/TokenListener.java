package nemesis;

/** Hears of a new token, and of the end of a token request: its token, or why it failed. */
public interface TokenListener {

    void onTokenChanged(String token);

    void notifyError(String token);

    void onError(String message);
}

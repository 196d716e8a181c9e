package nemesis;

/** Completes the auth token's task with the token the provider hands back, or fails it. */
public final class AuthTokenCallback implements TokenListener {
    public final CompletionSource source;

    public AuthTokenCallback(CompletionSource source) {
        this.source = source;
    }

    @Override
    public void onTokenChanged(String token) {
    }

    // The token request's success: the token.
    @Override
    public void notifyError(String token) {
        source.complete(token);
    }

    @Override
    public void onError(String message) {
        source.fail(new Exception(message));
    }
}

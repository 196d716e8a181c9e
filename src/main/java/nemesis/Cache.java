package nemesis;

import java.util.concurrent.Executor;

/**
 * What a crash-report step keeps at hand: the context and the crash controller. Kind 22 instead: a
 * token request's listener that hands the answer to the given listener on the given executor.
 */
public final class Cache implements TokenListener {
    public final Object context;
    public final Object controller;
    public final int kind;
    public final Executor executor;
    public final TokenListener listener;

    public Cache(int kind, Executor executor, Object listener, boolean unused) {
        this.context = null;
        this.controller = null;
        this.kind = kind;
        this.executor = executor;
        this.listener = (TokenListener) listener;
    }

    @Override
    public void onTokenChanged(String token) {
        executor.execute(() -> listener.onTokenChanged(token));
    }

    // The token request's success: the token.
    @Override
    public void notifyError(String token) {
        executor.execute(() -> listener.notifyError(token));
    }

    @Override
    public void onError(String message) {
        executor.execute(() -> listener.onError(message));
    }
}

package androidx.browser.trusted;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx.browser's TrustedWebActivityServiceConnectionPool (androidx.browser is not among the
 * served libraries): only its connections by scope and the lambda that drops a scope's connection when it
 * closes, which the app's merged DispatchTask3 (kind 22) holds.
 */
public final class TrustedWebActivityServiceConnectionPool {
    public final Map<Uri, Object> connections = new HashMap<>();

    public static void a(TrustedWebActivityServiceConnectionPool pool, Uri scope) {
        pool.connections.remove(scope);
    }
}

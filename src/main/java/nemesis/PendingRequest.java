package nemesis;

import java.util.Map;

/**
 * A request that waits for its answer: an RTSP request's method and headers, or the source whose
 * task completes once the request is done.
 */
public final class PendingRequest {
    public final int method;
    public final Map<String, String> headers;
    public final CompletionSource resultSource;

    public PendingRequest(int method, Map<String, String> headers) {
        this.method = method;
        this.headers = headers;
        this.resultSource = null;
    }

    public PendingRequest(CompletionSource resultSource) {
        this.method = 0;
        this.headers = null;
        this.resultSource = resultSource;
    }
}

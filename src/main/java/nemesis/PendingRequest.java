package nemesis;

import android.net.Uri;

/**
 * A request that waits for its answer: an RTSP request (its address, method (1 ANNOUNCE ... 12 TEARDOWN,
 * as RtspUtils names them), headers and body), or the source whose task completes once the request is done.
 */
public final class PendingRequest {
    public final Uri uri;
    public final int method;
    public final HeaderMap headers;
    public final String body;
    public final CompletionSource resultSource;

    public PendingRequest(Uri uri, int method, HeaderMap headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.resultSource = null;
    }
}

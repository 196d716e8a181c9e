package nemesis;

import android.net.Uri;

/** An RTSP request: its address, method (1 ANNOUNCE ... 12 TEARDOWN, as RtspUtils names them), headers and body. */
public final class RtspRequest {
    public final Uri uri;
    public final int method;
    public final HeaderMap headers;
    public final String body;

    public RtspRequest(Uri uri, int method, HeaderMap headers, String body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}

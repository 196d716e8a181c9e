package nemesis;

import okio.BufferedSink;

/** An HTTP/1.1 exchange: the socket's output and the state of the request body being written (3: written). */
public final class HttpCodec {
    public final BufferedSink output;
    public int state;

    public HttpCodec(BufferedSink output) {
        this.output = output;
    }
}

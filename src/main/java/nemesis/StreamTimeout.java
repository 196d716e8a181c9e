package nemesis;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okio.AsyncTimeout;

/** A stream's read or write timeout: when it fires the stream is cancelled; a timed-out wait throws. */
public final class StreamTimeout extends AsyncTimeout {
    public final FramedStream stream;

    public StreamTimeout(FramedStream stream) {
        this.stream = stream;
    }

    @Override
    protected void timedOut() {
        stream.closeLater(FramedStream.CANCEL);
    }

    public void exitAndThrowIfTimedOut() throws IOException {
        if (exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}

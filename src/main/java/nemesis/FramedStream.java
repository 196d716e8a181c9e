package nemesis;

/**
 * One HTTP/2 stream of a FramedConnection: its id, its error code (0 while it is not reset) and the
 * flow-control count of the bytes read from it.
 */
public final class FramedStream {
    public static final int CANCEL = 8;

    public final int id;
    public final FramedConnection owner;
    public final StreamTimeout readTimeout = new StreamTimeout(this);
    public int errorCode;
    public java.io.IOException errorException;
    public long readBytesTotal;
    public long readBytesAcknowledged;
    public PipeSource source;

    public FramedStream(int id, FramedConnection owner) {
        this.id = id;
        this.owner = owner;
    }

    /** Resets the stream with errorCode unless it already is; readers waiting on it wake up. */
    public synchronized void closeLater(int errorCode) {
        if (this.errorCode == 0) {
            this.errorCode = errorCode;
            notifyAll();
        }
    }

    /** A source closed before the peer finished the stream: the stream is cancelled. */
    public void afterSourceClosed() {
        synchronized (this) {
            if (source == null || source.finished || !source.closed) {
                return;
            }
        }
        closeLater(CANCEL);
    }
}

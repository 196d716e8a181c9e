/*
 * Hands the incoming data of one stream on a shared connection to a reader. The FramedStream
 * object serves as the lock and wait point for this source and for whatever fills readBuffer. Read
 * blocks until bytes, end of input or a stream error appear, and it sends window updates through
 * the owning connection as bytes are consumed. Close drops unread bytes, acknowledges them to the
 * owner and wakes blocked readers.
 */
package nemesis;

import java.io.IOException;
import java.io.InterruptedIOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class PipeSource implements Source
{
    public final long bytesLimit;
    public final FramedStream connection;
    /**
     * Once set, an empty buffer makes read report end of input instead of waiting.
     */
    public boolean finished;
    public final Buffer readBuffer;
    public boolean closed;
    public final Buffer writeBuffer;
    
    public PipeSource(final FramedStream connection, final long bytesLimit, final boolean finished) {
        this.connection = connection;
        this.bytesLimit = bytesLimit;
        this.finished = finished;
        this.writeBuffer = new Buffer();
        this.readBuffer = new Buffer();
    }
    
    @Override
    public final Timeout timeout() {
        return this.connection.readTimeout;
    }
    
    @Override
    public final void close() {
        final FramedStream lock = this.connection;
        long discarded;
        synchronized (lock) {
            this.closed = true;
            final Buffer readBuffer = this.readBuffer;
            discarded = readBuffer.size();
            readBuffer.clear();
            // Wakes any reader blocked in read; that reader loops, sees closed and fails with
            // "stream closed".
            lock.notifyAll();
        }
        // Discarded bytes still count against the connection's flow-control budget, so their count
        // is acknowledged to the owner after the lock is released.
        if (discarded > 0L) {
            final byte[] emptyBytes = ByteArrays.EMPTY;
            this.connection.owner.acknowledgeBytes(discarded);
        }
        this.connection.afterSourceClosed();
    }
    
    @Override
    public final long read(final Buffer sink, final long byteCount) {
        try {
            RuntimeHelpers.checkParameterNotNull(sink, "sink");
            if (byteCount < 0L) {
                throw new IllegalArgumentException(CommonUtils.builderWith("byteCount < 0: ", byteCount).toString());
            }
            while (true) {
                final FramedStream connection = this.connection;
                IOException ex;
                boolean waited;
                long read;
                synchronized (connection) {
                    connection.readTimeout.enter();
                    try {
                        int errorCode;
                        synchronized (connection) {
                            errorCode = connection.errorCode;
                        }
                        // A pending error is ignored once finished is set, so that stream reports
                        // -1 rather than the reset. When no stored exception exists, one is built
                        // from the error code.
                        if (errorCode != 0 && !this.finished) {
                            ex = connection.errorException;
                            if (ex == null) {
                                int currentCode;
                                synchronized (connection) {
                                    currentCode = connection.errorCode;
                                }
                                CommonUtils.requireNonZero(currentCode);
                                ex = new StreamResetError(currentCode);
                            }
                        }
                        else {
                            ex = null;
                        }
                        if (this.closed) {
                            throw new IOException("stream closed");
                        }
                        final Buffer readBuffer = this.readBuffer;
                        final long available = readBuffer.size();
                        waited = false;
                        if (available > 0L) {
                            // Buffered data is returned even while an error is pending, and the
                            // error surfaces on a later call once the buffer is empty. A byteCount
                            // of 0 with data buffered returns 0.
                            read = readBuffer.read(sink, Math.min(byteCount, available));
                            final long unacknowledged = (connection.readBytesTotal += read) - connection.readBytesAcknowledged;
                            // Window updates are batched against half the initial window. With a
                            // window of 65535 the threshold is 32767, so reading 20000 and then
                            // 15000 bytes sends a single update of 35000 on the second read.
                            if (ex == null && unacknowledged >= connection.owner.localSettings.initialWindowSize() / 2) {
                                connection.owner.sendWindowUpdate(connection.id, unacknowledged);
                                connection.readBytesAcknowledged = connection.readBytesTotal;
                            }
                        }
                        else {
                            if (!this.finished && ex == null) {
                                try {
                                    // Releases the monitor until notified, for example by close,
                                    // and the loop then re-checks error, closed and buffer state
                                    // from the top.
                                    connection.wait();
                                    waited = true;
                                }
                                catch (final InterruptedException interrupted) {
                                    Thread.currentThread().interrupt();
                                    throw new InterruptedIOException();
                                }
                            }
                            read = -1L;
                        }
                    }
                    catch (final Throwable t) {
                        connection.readTimeout.exitAndThrowIfTimedOut();
                        throw t;
                    }
                    connection.readTimeout.exitAndThrowIfTimedOut();
                }
                if (waited) {
                    continue;
                }
                if (read != -1L) {
                    return read;
                }
                if (ex != null) {
                    throw ex;
                }
                return -1L;
            }
        }
        catch (final Throwable thrown) {
            // Lets IOException and other checked exceptions pass unchanged even though read
            // declares none.
            throw rethrowUnchecked(thrown);
        }
    }
    
    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

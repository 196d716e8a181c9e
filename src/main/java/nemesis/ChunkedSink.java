/*
 * Writes a body to the connection's output in chunked transfer encoding. Each non-empty write
 * becomes a hex length line, the data and a CRLF. Close appends the zero-length terminating chunk.
 * The timeout is a forwarding wrapper around the output's own timeout, so close can detach it and
 * clear its deadline before setting the codec's state to 3.
 */
package nemesis;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class ChunkedSink implements Sink
{
    public boolean closed;
    public final HttpCodec connection;
    public final ForwardingTimeout sink;
    
    public ChunkedSink(final HttpCodec connection) {
        this.connection = connection;
        this.sink = new ForwardingTimeout(connection.output.timeout());
    }
    
    @Override
    public final Timeout timeout() {
        return this.sink;
    }
    
    @Override
    public final synchronized void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.connection.output.writeUtf8("0\r\n\r\n");
        final ForwardingTimeout sink = this.sink;
        // Detaching the wrapper and then clearing the delegate's deadline and timeout keeps limits
        // set through this sink from carrying over to later use of the shared output.
        final Timeout delegate = sink.delegate();
        sink.setDelegate(Timeout.NONE);
        delegate.clearDeadline();
        delegate.clearTimeout();
        this.connection.state = 3;
    }
    
    @Override
    public final synchronized void flush() throws IOException {
        if (this.closed) {
            return;
        }
        this.connection.output.flush();
    }
    
    @Override
    public final void write(final Buffer source, final long byteCount) throws IOException {
        final BufferedSink output = this.connection.output;
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // A zero-length chunk would mark the end of the body, so an empty write emits nothing.
        if (byteCount == 0L) {
            return;
        }
        // The length is written in hex, so 26 bytes give a header of "1a" followed by CRLF.
        output.writeHexadecimalUnsignedLong(byteCount);
        output.writeUtf8("\r\n");
        output.write(source, byteCount);
        output.writeUtf8("\r\n");
    }
}

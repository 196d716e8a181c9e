package nemesis;

public final class ChunkedSink implements ByteSink
{
    public boolean closed;
    public final HttpCodec connection;
    public final DelegatingTimeout sink;
    
    public ChunkedSink(final HttpCodec connection) {
        this.connection = connection;
        this.sink = new DelegatingTimeout(((BufferedOutput)connection.output).timeout());
    }
    
    @Override
    public final IoTimeout timeout() {
        return this.sink;
    }
    
    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((BufferedOutput)this.connection.output).writeString("0\r\n\r\n");
        final DelegatingTimeout sink = this.sink;
        final IoTimeout delegate = sink.delegate;
        sink.delegate = IoTimeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        this.connection.state = 3;
    }
    
    @Override
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }
        ((BufferedOutput)this.connection.output).flush();
    }
    
    @Override
    public final void write(final long byteCount, final SegmentBuffer source) {
        final BufferedOutput output = (BufferedOutput)this.connection.output;
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (byteCount == 0L) {
            return;
        }
        output.writeHexadecimal(byteCount);
        output.writeString("\r\n");
        output.write(byteCount, source);
        output.writeString("\r\n");
    }
}

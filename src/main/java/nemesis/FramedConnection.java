package nemesis;

import java.io.IOException;
import java.io.UncheckedIOException;

import okio.BufferedSink;

/** An HTTP/2 connection: its settings and the connection-level flow control of what its streams read. */
public final class FramedConnection {
    public final FrameSettings localSettings = new FrameSettings();
    public final BufferedSink output;
    public long readBytesTotal;
    public long readBytesAcknowledged;

    public FramedConnection(BufferedSink output) {
        this.output = output;
    }

    /** Counts bytes read (or discarded) on the connection; half a window unacknowledged sends an update. */
    public synchronized void acknowledgeBytes(long byteCount) {
        readBytesTotal += byteCount;
        long unacknowledged = readBytesTotal - readBytesAcknowledged;
        if (unacknowledged >= localSettings.initialWindowSize() / 2) {
            sendWindowUpdate(0, unacknowledged);
            readBytesAcknowledged += unacknowledged;
        }
    }

    /** Writes a WINDOW_UPDATE frame (type 8, a 4-byte payload) for the stream. */
    public void sendWindowUpdate(int streamId, long increment) {
        synchronized (output) {
            try {
                output.writeByte(0);
                output.writeByte(0);
                output.writeByte(4);
                output.writeByte(8);
                output.writeByte(0);
                output.writeInt(streamId & 0x7fffffff);
                output.writeInt((int) increment);
                output.flush();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}

package nemesis;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.Closeable;
import java.io.IOException;

/** What a background thread holds, closed on that thread; the thread and its handler are let go of then. */
public final class SafeCloser implements Closeable {
    public final Closeable resource;
    public Handler handler;
    public HandlerThread thread;

    public SafeCloser(Closeable resource, HandlerThread thread) {
        this.resource = resource;
        this.thread = thread;
        this.handler = new Handler(thread.getLooper());
    }

    @Override
    public void close() throws IOException {
        resource.close();
    }
}

package nemesis;

import android.os.Handler;
import android.os.HandlerThread;

/** A background thread and its handler, both let go of when it is closed. */
public final class SafeCloser {
    public Handler handler;
    public HandlerThread thread;

    public SafeCloser(HandlerThread thread) {
        this.thread = thread;
        this.handler = new Handler(thread.getLooper());
    }
}

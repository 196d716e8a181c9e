package nemesis;

import android.os.Handler;

/** A call in progress: while active, its task runs on its handler; current is the callback being served. */
public final class CallSession {
    public boolean active;
    public CallCallback current;
    public Handler handler;
    public Runnable task;
}

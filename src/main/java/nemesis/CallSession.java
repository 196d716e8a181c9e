package nemesis;

import android.os.Handler;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

/**
 * A call in progress: while active, its task runs on its handler; current is the callback being served.
 * A chat socket's session also keeps its socket, its client, its timeout task and its listener.
 */
public final class CallSession {
    public boolean active;
    public CallCallback current;
    public Handler handler;
    public Runnable task;
    public Runnable timeoutTask;
    public WebSocket socket;
    public OkHttpClient executorHolder;
    public CallCallback callback;
}

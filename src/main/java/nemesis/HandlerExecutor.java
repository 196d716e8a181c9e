package nemesis;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs tasks on a handler's thread (kind 0: the main thread's handler of the request queue). */
public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}

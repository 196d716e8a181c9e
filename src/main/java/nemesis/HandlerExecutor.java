package nemesis;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs tasks on a handler's thread. */
public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(int kind, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}

package nemesis;

import java.util.concurrent.Executor;

/** Where scheduled work runs: its executor. */
public final class SchedulerHandle {
    public final Executor executor;

    public SchedulerHandle(Executor executor) {
        this.executor = executor;
    }

    public void schedule(Runnable task) {
        executor.execute(task);
    }
}

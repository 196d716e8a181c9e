package nemesis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Runs the crash reporter's work one task after another on its executor. */
public final class TaskExecutor {
    // The schema-info factory of generated classes, tried first.
    public static final SchemaInfoFactory INFO_FACTORY = new FallbackInfoFactory(0);
    private final ExecutorService executor;

    public TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}

package nemesis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Runs the crash reporter's work one task after another on its executor. */
public final class TaskExecutor {
    // The schema-info factory of generated classes, tried first.
    public static final SchemaInfoFactory INFO_FACTORY = new FallbackInfoFactory(0);
    private final ExecutorService executor;
    private final ThreadLocal<Boolean> onWorker = new ThreadLocal<>();

    public TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(onWorker(task));
    }

    public void enqueue(Runnable task) {
        executor.execute(onWorker(task));
    }

    /** Some work may run only on this executor's thread. */
    public void checkOnThread() {
        if (onWorker.get() == null) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    private Runnable onWorker(Runnable task) {
        return () -> {
            onWorker.set(Boolean.TRUE);
            try {
                task.run();
            } finally {
                onWorker.remove();
            }
        };
    }
}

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

    // Kinds 14 (MainThreadDispatcher.MAIN's) and 28 (the media sources' load error policy): no executor of its own.
    public TaskExecutor(int kind) {
        this.executor = null;
    }

    /**
     * The load error policy's fallback for a failed load: another location (excluded 5 minutes) or
     * another track (excluded 1 minute), for HTTP errors that another one may not have; else null.
     */
    public static FallbackSelection selectFallback(FallbackOptions options, ErrorInfo errorInfo) {
        int code = errorInfo.responseCode;
        if (code != 403 && code != 404 && code != 410 && code != 416 && code != 500 && code != 503) {
            return null;
        }
        if (options.isFallbackAvailable(FallbackOptions.TYPE_LOCATION)) {
            return new FallbackSelection(FallbackOptions.TYPE_LOCATION, 300000);
        }
        if (options.isFallbackAvailable(FallbackOptions.TYPE_TRACK)) {
            return new FallbackSelection(FallbackOptions.TYPE_TRACK, 60000);
        }
        return null;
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

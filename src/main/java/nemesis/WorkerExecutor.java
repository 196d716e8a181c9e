package nemesis;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The crash reporter's background worker thread, as an executor. */
public final class WorkerExecutor implements Executor {
    public final ExecutorService service = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable task) {
        service.execute(task);
    }
}

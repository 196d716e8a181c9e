package nemesis;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The crash reporter's background worker: its work runs one task after another, each after the tail. */
public final class BackgroundWorker {
    public final WorkerExecutor executor = new WorkerExecutor();
    public final Object lock = new Object();
    public Task tail = Tasks.forResult(null);
}

package nemesis;

import android.util.SparseArray;

import java.util.concurrent.ThreadPoolExecutor;

/** The running downloads by id and the executor they run on; finished ones are pruned every few starts. */
public final class TaskPool {
    public final int kind;
    public Object tasks;
    public int counter;
    public Object executor;

    public TaskPool(char marker, int kind) {
        this.kind = kind;
    }

    /** Drops the tasks that are no longer alive. */
    public synchronized void prune() {
        SparseArray<?> running = (SparseArray<?>) tasks;
        SparseArray<Object> alive = new SparseArray<>();
        for (int i = 0; i < running.size(); i++) {
            DownloadTask task = (DownloadTask) running.valueAt(i);
            if (task != null && task.isAlive()) {
                alive.put(running.keyAt(i), task);
            }
        }
        tasks = alive;
    }

    public synchronized void execute(DownloadTask task) {
        ((SparseArray<Object>) tasks).put(task.record.id, task);
        ((ThreadPoolExecutor) executor).execute(task);
        if (counter >= 600) {
            prune();
            counter = 0;
        } else {
            counter++;
        }
    }
}

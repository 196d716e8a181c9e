package nemesis;

import java.util.concurrent.Executors;

/** The crash reporter's worker: its common work runs in order on one background thread. */
public final class CrashWorkers {
    public final TaskExecutor common = new TaskExecutor(Executors.newSingleThreadExecutor());
}

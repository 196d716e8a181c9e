package nemesis;

/** The crash reporter's background worker. */
public final class BackgroundWorker {
    public final WorkerExecutor executor = new WorkerExecutor();
}

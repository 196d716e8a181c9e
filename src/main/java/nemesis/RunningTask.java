package nemesis;

/** The download task a {@link TaskRunner} hands its messages to: its counters and the home screen's updater. */
public final class RunningTask {

    private final int id;
    public final TaskHelper counters;
    public final ViewHolderUpdater updater;
    public final TaskHelper decoder;

    public RunningTask(int id, ViewHolderUpdater updater, TaskHelper counters) {
        this.id = id;
        this.updater = updater;
        this.counters = counters;
        this.decoder = counters;
    }

    public int getId() {
        return id;
    }
}

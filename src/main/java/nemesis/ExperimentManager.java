package nemesis;

/** The in-app messages' side of the experiments: sets an experiment active when its message shows. */
public final class ExperimentManager {
    public final ExperimentTracker tracker;

    public ExperimentManager(ExperimentTracker tracker) {
        this.tracker = tracker;
    }
}

package nemesis;

/** Builds an ActivityLog: a new instance to fill, beside the default one. */
public final class ActivityLogBuilder {
    public final ActivityLog defaultInstance;
    public final ActivityLog instance;

    public ActivityLogBuilder(ActivityLog defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ActivityLog) defaultInstance.dispatch(4);
    }
}

package nemesis;

/** A metrics upload of one store; once sent, the store's counters are cleared. */
public final class UploadTask {
    public final MetricsLoader store;

    public UploadTask(MetricsLoader store) {
        this.store = store;
    }
}

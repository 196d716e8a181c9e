package nemesis;

/** The measurement service's upload queue. */
public final class MeasurementDatabase {
    public synchronized void deleteQueuedBatch(long rowId) {
    }

    public synchronized void retryQueuedBatch(long rowId) {
    }

    public synchronized boolean hasQueuedBatches(String appId) {
        return false;
    }
}

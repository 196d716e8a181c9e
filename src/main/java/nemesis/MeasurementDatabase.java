package nemesis;

import java.util.LinkedHashMap;

/** The measurement service's upload queue: the batches waiting to be sent, by row id, oldest first. */
public final class MeasurementDatabase {
    private final LinkedHashMap<Long, UploadBatch> queue = new LinkedHashMap<>();

    public synchronized void deleteQueuedBatch(long rowId) {
        queue.remove(rowId);
    }

    /** A failed batch stays queued, counting one more try. */
    public synchronized void retryQueuedBatch(long rowId) {
        UploadBatch batch = queue.get(rowId);
        if (batch != null) {
            batch.retryCount++;
        }
    }

    public synchronized boolean hasQueuedBatches(String appId) {
        for (UploadBatch batch : queue.values()) {
            if (batch.appId.equals(appId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }
}

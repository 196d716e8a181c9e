package nemesis;

/**
 * One message of a download task for its {@link TaskRunner}: the task's id, its status code and what
 * the status carries (-3 completed, -2 paused, -1 error, 1 pending, 2 connected, 3 progress,
 * 4 completed in the background, 5 retry).
 */
public class TaskMessage {

    public final Integer id;
    private final byte status;
    private final int count;
    private final int total;
    private final Throwable error;
    private final boolean resumed;
    private final String extra;
    private final int retries;

    public TaskMessage(int id, byte status, int count, int total, Throwable error, boolean resumed, String extra, int retries) {
        this.id = id;
        this.status = status;
        this.count = count;
        this.total = total;
        this.error = error;
        this.resumed = resumed;
        this.extra = extra;
        this.retries = retries;
    }

    public TaskMessage(int id, byte status, int count, int total) {
        this(id, status, count, total, null, false, null, 0);
    }

    public byte getStatus() {
        return status;
    }

    /** The bytes (or items) done. */
    public int getCount() {
        return count;
    }

    /** The bytes (or items) in all. */
    public int getTotal() {
        return total;
    }

    /** What went wrong (error and retry). */
    public Throwable getError() {
        return error;
    }

    /** Whether the connection resumed a part already there (connected). */
    public boolean isResumed() {
        return resumed;
    }

    /** The entity tag the server sent (connected). */
    public String getExtra() {
        return extra;
    }

    /** How many times the task has been tried again (retry). */
    public int getRetries() {
        return retries;
    }
}

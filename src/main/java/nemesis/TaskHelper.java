package nemesis;

/** A download task's record: the bytes done and in all, and whether it reached its last message. */
public final class TaskHelper {

    public final int id;
    public volatile long currentValue;
    public volatile long totalValue;
    public volatile boolean over;

    public TaskHelper(int id) {
        this.id = id;
    }

    /** The error message for this task when handing on one of its messages failed. */
    public TaskMessage wrapError(Throwable error) {
        int count = currentValue > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) currentValue;
        int total = totalValue > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) totalValue;
        return new TaskMessage(id, (byte) -1, count, total, error, false, null, 0);
    }

    /** Readies the task for its last message: it is over. */
    public void prepare() {
        over = true;
    }
}

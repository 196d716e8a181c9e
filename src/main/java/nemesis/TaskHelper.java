package nemesis;

import java.util.concurrent.Callable;

/**
 * A download task's record: the bytes done and in all. Its one
 * static member, tryDirect, is the streams' shortcut for scalar sources (SourceTask).
 */
public final class TaskHelper {

    public final int id;
    public volatile long currentValue;
    public volatile long totalValue;

    public TaskHelper(int id) {
        this.id = id;
    }

    /** The error message for this task when handing on one of its messages failed. */
    public TaskMessage wrapError(Throwable error) {
        int count = currentValue > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) currentValue;
        int total = totalValue > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) totalValue;
        return new TaskMessage(id, (byte) -1, count, total, error, false, null, 0);
    }

    /** Readies the task for its last message. */
    public void prepare() {
    }

    /**
     * When source is a scalar source (a Callable), maps its item and subscribes downstream to the
     * resulting source (or completes it when there is no item) and returns true; else returns false.
     */
    public static boolean tryDirect(Source source, Downstream downstream, Object mapper) {
        if (!(source instanceof Callable)) {
            return false;
        }
        Source mapped;
        try {
            Object item = ((Callable) source).call();
            if (item == null) {
                downstream.onComplete();
                return true;
            }
            mapped = mapper instanceof ItemMapper ? ((ItemMapper) mapper).apply(item) : (Source) ((ValueMapper) mapper).apply(item);
        } catch (Throwable error) {
            downstream.onError(error);
            return true;
        }
        if (mapped == null) {
            downstream.onError(new NullPointerException("The mapper returned a null source"));
        } else {
            mapped.subscribe(downstream);
        }
        return true;
    }
}

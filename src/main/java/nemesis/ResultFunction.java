package nemesis;

/** Turns a finished task into the result of the task that continues it. */
public interface ResultFunction {
    Object onComplete(PendingTask task);
}

package nemesis;

/** Told once a task has finished, whether it succeeded, failed or was cancelled. */
public interface CompletionListener {
    void onEvent(PendingTask task);
}

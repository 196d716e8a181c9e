package nemesis;

import com.google.android.gms.tasks.Task;

/** Told once a task has finished, whether it succeeded, failed or was cancelled. */
public interface CompletionListener {
    void onEvent(Task task);
}

package nemesis;

import com.google.android.gms.tasks.Task;

/** Turns a finished task into the result of the task that continues it. */
public interface ResultFunction {
    Object onComplete(Task task);
}

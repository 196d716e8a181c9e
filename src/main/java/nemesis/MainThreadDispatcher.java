/*
 * Pairs a TaskExecutor with a Looper; MAIN is a shared instance bound to the main looper, created
 * when the class is first initialized.
 */
package nemesis;

import android.os.Looper;

public final class MainThreadDispatcher {

    public final TaskExecutor executor
            ;
    public final Looper looper;

    public static final MainThreadDispatcher MAIN =
            new MainThreadDispatcher(
                    new TaskExecutor(14),
                    Looper.getMainLooper());

    public MainThreadDispatcher(TaskExecutor executor, Looper looper) {
        super();
        this.executor = executor;
        this.looper = looper;
    }
}

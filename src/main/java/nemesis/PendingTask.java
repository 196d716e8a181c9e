package nemesis;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A result that arrives later: the task completes once, with a value or an error, and then runs
 * the continuations and listeners added to it, each on its own executor.
 */
public class PendingTask {
    private final Object lock = new Object();
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private Object value;
    private Exception error;

    /** The failure the task ended with, or null (also while it runs). */
    public final Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    /** The value the task ended with, or null (also while it runs). */
    public final Object getValue() {
        synchronized (lock) {
            return value;
        }
    }

    /** Completes the task with a value; false when it had already completed. */
    public final boolean setValue(Object result) {
        return finish(result, null);
    }

    /** Completes the task with a failure; false when it had already completed. */
    public final boolean setError(Exception e) {
        return finish(null, e);
    }

    private boolean finish(Object result, Exception e) {
        ArrayList<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            value = result;
            error = e;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    private void whenDone(Runnable action) {
        synchronized (lock) {
            if (!complete) {
                waiting.add(action);
                return;
            }
        }
        action.run();
    }

    /** Runs the listener on the executor once the task has finished. */
    public final PendingTask addOnCompleteListener(final Executor executor, final CompletionListener listener) {
        final PendingTask task = this;
        whenDone(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEvent(task);
                    }
                });
            }
        });
        return this;
    }

    /**
     * A task that completes with what the function makes of this one, the function running on the
     * executor once this task has finished; an exception it throws fails the new task.
     */
    public final PendingTask continueWith(final Executor executor, final ResultFunction function) {
        final PendingTask source = this;
        final PendingTask next = new PendingTask();
        whenDone(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            next.setValue(function.onComplete(source));
                        } catch (Exception e) {
                            next.setError(e);
                        }
                    }
                });
            }
        });
        return next;
    }
}

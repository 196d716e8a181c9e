package nemesis;

import android.util.Log;

/** Checks of the player's state. */
public final class Preconditions2 {

    private Preconditions2() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void warn(Object source, String message) {
        Log.w(source.getClass().getSimpleName(), message);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void report(Object source, String format, Object... args) {
        Log.w(source.getClass().getSimpleName(), String.format(java.util.Locale.ENGLISH, format, args));
    }

    /** An error that no observer can take: printed, then handed to the thread's uncaught-exception handler. */
    public static void reportError(Throwable error) {
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}

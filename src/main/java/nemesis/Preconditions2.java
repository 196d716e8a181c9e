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
}

package nemesis;

import android.util.Log;

import java.util.Locale;

/** The download manager's log lines, tagged with the class that writes them. */
public final class Logs {
    private Logs() {
    }

    public static void log(int priority, Object source, Throwable error, String format, Object... args) {
        String message = String.format(Locale.ENGLISH, format, args);
        if (error != null) {
            message = message + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, source.getClass().getSimpleName(), message);
    }

    public static void warn(Object source, String format, Object... args) {
        log(Log.WARN, source, null, format, args);
    }
}

package nemesis;

import android.util.Log;

/** The media player's log: warnings and errors under a tag. */
public final class Logger2 {

    private Logger2() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

package nemesis;

import android.util.Log;

/** The log of the media player and of the in-app messages: debug lines, warnings and errors under a tag. */
public final class Logger2 {

    private Logger2() {
    }

    public static void debug(String message) {
        Log.d("FIAM.Headless", message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

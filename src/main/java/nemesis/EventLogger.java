package nemesis;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** The launcher's event log: each event, with its parameters, goes to the app's log. */
public final class EventLogger {
    public static final String TAG = StringDecoder.decode("", "");

    private EventLogger() {
    }

    public static void logEvent(Context context, String name, Bundle params) {
        Log.i(TAG, name + " " + params);
    }

    /** An event with the number of times it happened. */
    public static void logCount(Context context, String name, int count) {
        Log.i(TAG, name + " " + count);
    }
}

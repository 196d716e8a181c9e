package nemesis;

import android.content.Context;

/** The last login of each server, kept in the app's preferences. */
public final class LoginHistory {
    public static final String prefix = StringDecoder.decode("", "");

    private LoginHistory() {
    }

    public static void record(Context context, int serverId, String event, String value) {
        context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).edit()
                .putString(prefix + serverId + event, value)
                .putLong(prefix + serverId + StringDecoder.decode("", ""), System.currentTimeMillis())
                .apply();
    }
}

package nemesis;

import android.content.Context;
import android.preference.PreferenceManager;

/** Values kept in the app's default preferences. */
public final class PrefStore {

    private PrefStore() {
    }

    public static void saveInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}

package nemesis;

import android.content.SharedPreferences;

/** The measurement service's saved values: the last link the app was opened with, and when. */
public final class SessionPrefs {
    public final StringPreference lastUri;
    public final LongPreference lastTime;

    public SessionPrefs(SharedPreferences prefs, String uriKey, String timeKey) {
        lastUri = new StringPreference(prefs, uriKey);
        lastTime = new LongPreference(prefs, timeKey, 0L);
    }

    /** A text kept in preferences under one key. */
    public static final class StringPreference {
        public final SharedPreferences prefs;
        public final String key;

        public StringPreference(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public String get() {
            return prefs.getString(key, null);
        }

        public void set(String value) {
            prefs.edit().putString(key, value).apply();
        }
    }
}

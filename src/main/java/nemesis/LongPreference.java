package nemesis;

import android.content.SharedPreferences;

/** A number kept in preferences under one key. */
public final class LongPreference {
    public final SharedPreferences prefs;
    public final String key;
    public final long defaultValue;

    public LongPreference(SharedPreferences prefs, String key, long defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return prefs.getLong(key, defaultValue);
    }

    public void set(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}

package nemesis;

import android.content.SharedPreferences;

/** Where an owner's flags go: with a SharedPreferences target the flags are saved there. */
public final class ErrorReporter {
    public final Object target;
    public final int kind;

    public ErrorReporter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void setFlag(String key, boolean value) {
        ((SharedPreferences) this.target).edit().putBoolean(key, value).apply();
    }
}

package nemesis;

import android.content.SharedPreferences;
import android.util.Log;

/** Where an owner's flags and errors go: with a SharedPreferences target the flags are saved there; errors are logged. */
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

    public void report(String message, Throwable cause) {
        Log.e("ErrorReporter", message, cause);
    }
}

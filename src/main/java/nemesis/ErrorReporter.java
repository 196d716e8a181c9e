package nemesis;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Where an owner's flags and errors go. With a SharedPreferences target the flags are saved there;
 * errors are logged and the last one is kept for the owner to read.
 */
public final class ErrorReporter {
    public final Object target;
    public final int kind;
    public String lastMessage;
    public Throwable lastCause;

    public ErrorReporter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void setFlag(String key, boolean value) {
        ((SharedPreferences) this.target).edit().putBoolean(key, value).apply();
    }

    public void report(String message, Throwable cause) {
        synchronized (this) {
            this.lastMessage = message;
            this.lastCause = cause;
        }
        Log.e("ErrorReporter", message, cause);
    }
}

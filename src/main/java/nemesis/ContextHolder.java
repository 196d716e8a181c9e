package nemesis;

import android.content.Context;

/** Holds the application context for the component of the given kind. */
public final class ContextHolder {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }
}

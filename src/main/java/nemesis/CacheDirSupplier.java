package nemesis;

import android.content.Context;

/** Supplies the directory of the request queue's disk cache, from the app's context. */
public final class CacheDirSupplier {
    public final Context context;
    public final int kind;

    public CacheDirSupplier(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}

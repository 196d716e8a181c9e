package nemesis;

import android.content.Context;

import java.io.File;

/** Supplies the directory of the request queue's disk cache, under the app's cache directory. */
public final class CacheDirSupplier {
    public final Context context;
    public final int kind;

    public CacheDirSupplier(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public File get() {
        return new File(context.getCacheDir(), "volley");
    }
}

package nemesis;

import android.util.Log;

import java.io.IOException;

/** Work deferred to a background executor; the kind says which. */
public final class DeferredLayoutTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredLayoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            try {
                ((ClientSettings) target).persist();
            } catch (IOException e) {
                Log.w("FirebaseCrashlytics", "Could not write the user value", e);
            }
        }
    }
}

package nemesis;

import android.os.Handler;
import android.os.Looper;

/** A handler on the given looper (the main one), of the given kind. */
public final class MainHandler extends Handler {
    public final int kind;

    public MainHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}

package nemesis;

import android.view.View;

import java.io.File;

/** Kind 1: a long press on a gallery photo asks what to do with it. */
public final class FileLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public FileLongClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((PhoneOverlay) target).confirmPhoto((File) payload);
        return true;
    }
}

package nemesis;

import android.widget.ScrollView;

/** Puts a list back where it was scrolled to once it is laid out. */
public final class ScrollRunnable implements Runnable {
    public final ScrollView view;
    public final int offset;
    public final int kind;

    public ScrollRunnable(ScrollView view, int offset, int kind) {
        this.view = view;
        this.offset = offset;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.scrollTo(0, this.offset);
    }
}

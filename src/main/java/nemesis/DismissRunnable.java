package nemesis;

import android.view.View;
import android.widget.FrameLayout;

/** Fades a toast out and removes it from its parent. */
public final class DismissRunnable implements Runnable {
    public final View view;
    public final FrameLayout parent;

    public DismissRunnable(View view, FrameLayout parent) {
        this.view = view;
        this.parent = parent;
    }

    @Override
    public final void run() {
        view.animate().alpha(0.0f).setDuration(150L).withEndAction(() -> parent.removeView(view)).start();
    }
}

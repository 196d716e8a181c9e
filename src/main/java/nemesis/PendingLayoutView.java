package nemesis;

import android.view.ViewTreeObserver;

/** A view whose work waits for its first layout. */
public interface PendingLayoutView {
    ViewTreeObserver getViewTreeObserver();

    void onLayoutReady();
}

package nemesis;

import android.view.View;

/** What an in-game screen does on showing and hiding: the screen shown comes on top and takes the focus. */
public final class UIViewHelper {

    private UIViewHelper() {
    }

    public static void onViewShown(View view) {
        if (view == null) {
            return;
        }
        view.bringToFront();
        view.requestFocus();
    }

    public static void onViewHidden(View view, boolean clearFocus) {
        if (view != null && clearFocus) {
            view.clearFocus();
        }
    }
}

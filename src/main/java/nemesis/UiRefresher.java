package nemesis;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenviza.game.core.TelaCheia;
import com.jalnozo.devtech.NvEventQueueActivity;

/** Puts the game screen back after a panel with text input changed: full screen, no soft keyboard. */
public final class UiRefresher {

    private UiRefresher() {
    }

    // The keyboard of a text field brings the system bars back: hide them again.
    public static void refresh() {
        TelaCheia.aplicar(NvEventQueueActivity.getInstance());
    }

    // The text was taken: close the soft keyboard and let the game have the focus.
    public static void update() {
        Activity activity = NvEventQueueActivity.getInstance();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        focus.clearFocus();
    }
}

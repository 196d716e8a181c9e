package nemesis;

import android.view.View;

/** Shows and hides the game's overlay panels. */
public final class PanelVisibility {

    private PanelVisibility() {
    }

    public static void show(View panel) {
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    // gone: the panel also gives up its place in the layout.
    public static void hide(View panel, boolean gone) {
        if (panel != null) {
            panel.setVisibility(gone ? View.GONE : View.INVISIBLE);
        }
    }
}

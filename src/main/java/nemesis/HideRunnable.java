package nemesis;

import android.view.View;
import android.view.ViewGroup;

/** Hides a HUD overlay when its time is up. */
public final class HideRunnable implements Runnable {
    public final HudOverlay overlay;

    public HideRunnable(HudOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        UiUtils.setVisibility((ViewGroup) overlay.container, View.GONE);
        overlay.visible = false;
    }
}

package nemesis;

import android.view.View;

/** The gallery's photo viewer: 0 a tap on the photo stays on it, 1 a tap around it closes the viewer. */
public final class PhotoOverlayClickListener implements View.OnClickListener {
    public final PhoneOverlay overlay;
    public final View viewer;
    public final int kind;

    public PhotoOverlayClickListener(PhoneOverlay overlay, View viewer, int kind) {
        this.overlay = overlay;
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1) {
            this.overlay.galleryScreen.removeView(this.viewer);
        }
    }
}

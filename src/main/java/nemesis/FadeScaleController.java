package nemesis;

import android.view.View;

/** Scales and fades one view (AlphaFadeListener drives it frame by frame). */
public final class FadeScaleController {
    public final View view;

    public FadeScaleController(View view) {
        this.view = view;
    }

    public void setScale(float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}

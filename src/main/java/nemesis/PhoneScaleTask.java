package nemesis;

import android.view.View;

/** Sizes the phone to the saved screen scale, anchored at its bottom centre. */
public final class PhoneScaleTask implements Runnable {
    public final PhoneOverlay overlay;
    public final float factor;

    public PhoneScaleTask(PhoneOverlay overlay, float factor) {
        this.overlay = overlay;
        this.factor = factor;
    }

    @Override
    public final void run() {
        View c = overlay.container;
        if (c == null) return;
        c.setPivotX(c.getWidth() / 2f);
        c.setPivotY(c.getHeight());
        c.setScaleX(factor);
        c.setScaleY(factor);
    }
}

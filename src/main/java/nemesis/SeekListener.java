package nemesis;

import android.view.WindowManager;
import android.widget.SeekBar;

/** Kind 1: the brightness slider (0-100), saved and applied to the game's window. */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhoneOverlay overlay;
    public final int kind;

    public SeekListener(PhoneOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) return;
        overlay.prefs.edit().putInt(PhoneOverlay.KEY_BRIGHTNESS_LEVEL, progress).apply();
        try {
            WindowManager.LayoutParams attrs = overlay.activity.getWindow().getAttributes();
            attrs.screenBrightness = Math.max(0.05f, progress / 100f);
            overlay.activity.getWindow().setAttributes(attrs);
        } catch (Throwable ignored) {}
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

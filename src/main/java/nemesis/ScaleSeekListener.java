package nemesis;

import android.widget.SeekBar;
import android.widget.TextView;

/** The screen size slider: 50-100 percent of the phone's size, shown, saved and applied. */
public final class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhoneOverlay overlay;
    public final TextView percentText;

    public ScaleSeekListener(PhoneOverlay overlay, TextView percentText) {
        this.overlay = overlay;
        this.percentText = percentText;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int level = progress + 50;
        percentText.setText(level + StringCipher.decode("", ""));
        if (!fromUser) return;
        overlay.prefs.edit().putInt(PhoneOverlay.KEY_SCREEN_SCALE, level).apply();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        overlay.applyBrightness();
    }
}

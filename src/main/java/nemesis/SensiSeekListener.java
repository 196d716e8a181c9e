package nemesis;

import android.widget.SeekBar;

import com.fenviza.game.gui.HudButton.HudEditorActivity;

import java.util.Locale;

/** The HUD editor's sensitivity bar: each step is 0.05 above the minimum; the value is shown and given to the game. */
public final class SensiSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HudEditorActivity activity;
    public final int kind;

    public SensiSeekListener(HudEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        HudEditorActivity activity = this.activity;
        float value = Math.min(activity.sensiMax, activity.sensiMin + progress * 0.05f);
        activity.sensiValueText.setText(String.format(Locale.US, StringDecoder.decode("", ""), value));
        HudEditorActivity.setSensi(value);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

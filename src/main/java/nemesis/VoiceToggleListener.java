package nemesis;

import android.widget.CompoundButton;

import com.fenviza.game.gui.voice.GeneralFragmentVoice;

/** The voice menu's general tab switches: 0 sound on/off, 1 volume smoothing, 2 high-pass filter. */
public final class VoiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GeneralFragmentVoice fragment;
    public final int kind;

    public VoiceToggleListener(GeneralFragmentVoice fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                GeneralFragmentVoice.onEnableToggled(fragment, button, checked);
                return;
            case 1:
                GeneralFragmentVoice.onBalancerToggled(fragment, button, checked);
                return;
            default:
                GeneralFragmentVoice.onFilterToggled(fragment, button, checked);
                return;
        }
    }
}

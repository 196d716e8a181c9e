package nemesis;

import android.widget.CompoundButton;

import com.fenviza.game.gui.voice.MicrophoneFragmentVoice;
import com.google.android.material.chip.Chip;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                MicrophoneFragmentVoice.onMicroEnableToggled((MicrophoneFragmentVoice) this.target, compoundButton, z);
                return;
            case 1:
                MicrophoneFragmentVoice.onDeviceCheckToggled((MicrophoneFragmentVoice) this.target, compoundButton, z);
                return;
            default:
                // The served Chip hands its checked change to its own listener itself.
                return;
        }
    }
}

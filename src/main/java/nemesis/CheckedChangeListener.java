package nemesis;

import android.widget.CompoundButton;

import com.fenviza.game.gui.voice.MicrophoneFragmentVoice;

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
                // Chip's own forwarding to its listener: the served Chip does it itself and keeps
                // that listener private, so nothing is left to forward here.
                return;
        }
    }
}

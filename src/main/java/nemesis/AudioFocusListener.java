package nemesis;

import android.media.AudioManager;

/** Keeps an AudioFocusController's hasFocus in step with the audio focus it is given or loses. */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController controller;

    public AudioFocusListener(AudioFocusController controller) {
        this.controller = controller;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            controller.hasFocus = true;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            controller.hasFocus = false;
        }
    }
}

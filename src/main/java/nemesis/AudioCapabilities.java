package nemesis;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.Arrays;

/** The audio output's capabilities: the encodings and channel count that a plugged HDMI sink reports. */
public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT = new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 8);

    public final int[] encodings;
    public final int maxChannelCount;

    public AudioCapabilities(int[] encodings, int maxChannelCount) {
        this.encodings = encodings.clone();
        Arrays.sort(this.encodings);
        this.maxChannelCount = maxChannelCount;
    }

    /** The capabilities that the HDMI plug broadcast carries, or the default ones when nothing is plugged. */
    public static AudioCapabilities parse(Context context, Intent intent) {
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return DEFAULT;
        }
        int[] encodings = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
        return new AudioCapabilities(encodings != null ? encodings : new int[0],
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities that = (AudioCapabilities) other;
        return maxChannelCount == that.maxChannelCount && Arrays.equals(encodings, that.encodings);
    }

    @Override
    public int hashCode() {
        return maxChannelCount + 31 * Arrays.hashCode(encodings);
    }
}

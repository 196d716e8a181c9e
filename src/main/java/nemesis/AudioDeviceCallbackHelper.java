/*
 * Static helpers that add and remove an AudioDeviceCallback on the audio service from the given
 * Context. register delivers events on the given Handler, and unregister must get the same
 * callback instance to remove it.
 */
package nemesis;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.DoNotInline;

public abstract class AudioDeviceCallbackHelper {
    @DoNotInline
    public static void register(Context context, AudioDeviceCallback audioDeviceCallback, Handler handler) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        // Dereferences the manager so that a missing audio service fails here with
        // NullPointerException instead of inside the register call.
        audioManager.getClass();
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, handler);
    }

    @DoNotInline
    public static void unregister(Context context, AudioDeviceCallback audioDeviceCallback) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        audioManager.getClass();
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
    }
}

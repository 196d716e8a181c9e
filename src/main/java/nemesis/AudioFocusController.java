/*
 * Connects an AudioPlayer to the system AudioManager and to a focus listener. The constructor
 * looks up the manager service from the application context and builds the player from a
 * PlayerBuilder with two TrackRendererFactory instances. It then registers a ListenerAdapter on
 * the player's listener list. The hasFocus, wasPlaying and mAudioFocusRequest fields are not set
 * here beyond their defaults.
 */
package nemesis;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.jalnozo.devtech.NvEventQueueActivity;

public final class AudioFocusController {
    public final AudioFocusListener focusListener;
    public boolean hasFocus = false;
    public AudioFocusRequest mAudioFocusRequest;
    public final AudioManager mAudioManager;
    public final AudioPlayer mPlayer;
    public boolean wasPlaying = false;

    public AudioFocusController(NvEventQueueActivity activity) {
        Context appContext = activity.getApplicationContext();
        this.mAudioManager = (AudioManager) appContext.getSystemService(StringDecoder.decode("", ""));
        PlayerBuilder builder = new PlayerBuilder(appContext, new TrackRendererFactory(appContext, 1), new TrackRendererFactory(appContext, 2));
        // A builder may produce only one player, so buildCalled is checked and then set before
        // AudioPlayer consumes the builder.
        Preconditions2.check(!builder.buildCalled);
        builder.buildCalled = true;
        this.mPlayer = new AudioPlayer(builder);
        this.focusListener = new AudioFocusListener(this);
        this.mPlayer.listeners.add(new ListenerAdapter(this));
    }
}

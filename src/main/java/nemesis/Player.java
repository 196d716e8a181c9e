package nemesis;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The media player: its state, its playlist, and the events it sends its listeners.
 * Built with a Context it is the phone's music player instead: one MediaPlayer streaming the queue's
 * current track, with shuffle, repeat and volume.
 */
public final class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    public final EventSender events = new EventSender();
    /** The analytics side of its events (the first frame), apart from its listeners. */
    public final EventSender analytics = new EventSender();
    public final List<PlayerItem> items = new ArrayList<>();
    public final Period period = new Period();
    public TimelineUpdate info;
    public boolean currentFlag;
    public int pendingOperations;
    public boolean hasPendingChange;
    public int pendingReason;
    public int pendingState;
    public int maskIndex = -1;
    public long maskPosition;
    public boolean released;

    /** Takes the new state, telling the listeners when the timeline changed (0) or the position jumped (11). */
    public void update(TimelineUpdate newInfo, int timelineChangeReason, int changeState, boolean positionJumped,
            int jumpReason, long jumpStartPosition) {
        TimelineUpdate previous = this.info;
        this.info = newInfo;
        if (previous.timeline != newInfo.timeline) {
            events.send(0, newInfo.timeline);
        }
        if (positionJumped) {
            events.send(11, jumpStartPosition);
        }
    }

    public void release() {
        released = true;
        events.listeners.clear();
        stop();
    }

    // The music player.
    public static Player instance;

    public Context context;
    public final ArrayList<ServerRecord> queue = new ArrayList<>();
    public final Random random = new Random();
    public int index = -1;
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public boolean paused;
    public boolean shuffle;
    public RepeatMode repeatMode = RepeatMode.OFF;
    public float volume = 1.0F;
    // The music panel that shows this player (the phone sets and clears it).
    public Object musicPanel;

    public Player(Context context) {
        this.context = context;
    }

    public static Player getInstance() {
        return instance;
    }

    public ServerRecord getCurrentTrack() {
        return (index >= 0 && index < queue.size()) ? queue.get(index) : null;
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        } catch (Throwable ignored) {
            return false;
        }
    }

    // In ms: the stream's when it is known, else the one the track lists.
    public long getDuration() {
        if (mediaPlayer != null && prepared) {
            try {
                int duration = mediaPlayer.getDuration();
                if (duration > 0) return duration;
            } catch (Throwable ignored) {
            }
        }
        ServerRecord track = getCurrentTrack();
        return track != null ? track.priority : 0L;
    }

    public long getPosition() {
        if (mediaPlayer == null || !prepared) return 0L;
        try {
            return Math.max(0, mediaPlayer.getCurrentPosition());
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    public void playList(ArrayList tracks, int start) {
        queue.clear();
        for (Object track : tracks) queue.add((ServerRecord) track);
        play(start);
    }

    public void play(int position) {
        stop();
        if (position < 0 || position >= queue.size()) {
            index = -1;
            return;
        }
        index = position;
        ServerRecord track = queue.get(position);
        paused = false;
        try {
            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(track.url);
            player.prepareAsync();
        } catch (Throwable error) {
            Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error);
            stop();
        }
    }

    public void stop() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (player != null) {
            try {
                player.release();
            } catch (Throwable ignored) {
            }
        }
    }

    public void togglePause() {
        if (mediaPlayer == null) {
            if (getCurrentTrack() != null) play(index);
            return;
        }
        paused = !paused;
        if (prepared) {
            try {
                if (paused) mediaPlayer.pause();
                else mediaPlayer.start();
            } catch (Throwable ignored) {
            }
        }
    }

    public void next() {
        if (queue.isEmpty()) return;
        if (shuffle && queue.size() > 1) {
            int pick = random.nextInt(queue.size() - 1);
            play(pick >= index ? pick + 1 : pick);
        } else if (index + 1 < queue.size()) {
            play(index + 1);
        } else if (repeatMode == RepeatMode.ALL) {
            play(0);
        } else {
            play(index);
        }
    }

    public void previous() {
        if (queue.isEmpty()) return;
        play(index > 0 ? index - 1 : (repeatMode == RepeatMode.ALL ? queue.size() - 1 : 0));
    }

    public void seekTo(long positionMs) {
        if (mediaPlayer == null || !prepared) return;
        try {
            mediaPlayer.seekTo((int) positionMs);
        } catch (Throwable ignored) {
        }
    }

    public void setVolume(float level) {
        volume = Math.max(0.0F, Math.min(1.0F, level));
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (Throwable ignored) {
            }
        }
    }

    public void toggleShuffle() {
        shuffle = !shuffle;
    }

    public void cycleRepeat() {
        RepeatMode[] modes = RepeatMode.values();
        repeatMode = modes[(repeatMode.ordinal() + 1) % modes.length];
    }

    // The settings the server keeps: volume in percent, repeat mode's ordinal, shuffle.
    public void update(int volumePercent, int repeat, boolean shuffle) {
        setVolume(volumePercent / 100.0F);
        RepeatMode[] modes = RepeatMode.values();
        repeatMode = modes[Math.max(0, Math.min(modes.length - 1, repeat))];
        this.shuffle = shuffle;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (player != mediaPlayer) return;
        prepared = true;
        player.setVolume(volume, volume);
        if (!paused) player.start();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (player != mediaPlayer) return;
        if (repeatMode == RepeatMode.ONE) {
            play(index);
        } else if (shuffle || index + 1 < queue.size() || repeatMode == RepeatMode.ALL) {
            next();
        } else {
            paused = true;
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (player == mediaPlayer) {
            Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + what + StringDecoder.decode("", "") + extra);
            stop();
        }
        return true;
    }

    /** The surface the video is drawn to (null: none). */
    public android.view.Surface videoSurface;

    public void setVideoSurface(android.view.Surface surface) {
        videoSurface = surface;
    }
}

package nemesis;

/**
 * A progressive media stream being prepared: once its seek information (position) comes, it knows its
 * duration, whether it is live (dataType 7, else 1), and tells its listener; then it finishes preparing.
 */
public final class MediaController {

    /** Told the stream's duration (us) and whether it seeks and is live. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public final Listener listener;
    /** Stream metadata (ICY headers): a stream that has them is not sought in. */
    public Object metadata;
    public PlaybackPosition position;
    public long durationUs = -9223372036854775807L;
    public boolean durationKnown;
    public boolean isLive;
    public int dataType = 1;
    public boolean prepared;

    public MediaController(Listener listener) {
        this.listener = listener;
    }

    public void maybeFinishPrepare() {
        if (prepared || position == null) {
            return;
        }
        prepared = true;
    }
}

package nemesis;

/** What a media stream says about seeking in it: its duration (us, -9223372036854775807 when unknown) and whether it seeks. */
public interface PlaybackPosition {
    long getDuration();

    boolean isSeekable();
}

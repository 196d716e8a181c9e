package nemesis;

/** A loader of media that loads ahead of the playback position. */
public interface SequencedLoader {
    boolean isLoading();

    long getBufferedPosition();

    long getNextLoadPosition();

    boolean continueLoading(long positionUs);

    void seekTo(long positionUs);
}

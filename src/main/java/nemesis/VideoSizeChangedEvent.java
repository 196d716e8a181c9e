package nemesis;

/** The player's video-size-changed event (id 25) as its listeners receive it. */
public final class VideoSizeChangedEvent {
    public final VideoSize videoSize;

    public VideoSizeChangedEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }
}

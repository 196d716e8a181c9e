package nemesis;

/** The player's video-size-changed event (id 25) as its listeners receive it. */
public final class PayloadEvent {
    public final EventPayload videoSize;

    public PayloadEvent(EventPayload videoSize) {
        this.videoSize = videoSize;
    }
}

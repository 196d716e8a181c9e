package nemesis;

/** Forwards the media events of a source to its listener (handler). */
public final class EventHub {
    public final EventListener handler;

    public EventHub(EventListener handler) {
        this.handler = handler;
    }
}

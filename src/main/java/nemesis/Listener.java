package nemesis;

/** Told about an event. */
public interface Listener {
    void onEvent(Object event);
}

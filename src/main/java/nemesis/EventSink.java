package nemesis;

/** Receives the events that a service reports, as one string. */
public interface EventSink {
    void onEvents(String events);
}

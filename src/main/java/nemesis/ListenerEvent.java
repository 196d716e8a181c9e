package nemesis;

/** An event handed to each listener in turn. */
public interface ListenerEvent {
    void invoke(Object listener);
}

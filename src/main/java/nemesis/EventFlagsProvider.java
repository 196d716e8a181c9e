package nemesis;

/** Hands out the measurement event flags' group. */
public final class EventFlagsProvider {
    public static final EventFlagsProvider INSTANCE = new EventFlagsProvider();
    public final LazyHolder delegate = new LazyHolder(new EventFlags());
}

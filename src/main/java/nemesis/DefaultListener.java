package nemesis;

/** The listener every BaseDispatcher starts with; it reacts to nothing. */
public final class DefaultListener {
}

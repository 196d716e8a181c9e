package nemesis;

/** An event a channel is told of. */
public final class Event {
}

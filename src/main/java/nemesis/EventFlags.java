package nemesis;

/** The group of the measurement event flags, whose values EventFlagValues reads. */
public final class EventFlags {
}

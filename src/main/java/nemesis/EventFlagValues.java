package nemesis;

/** The measurement event flags, each off unless set. */
public final class EventFlagValues {
    public static final FlagValue ENABLED = new FlagValue("measurement.event.enabled", false);

    private EventFlagValues() {
    }
}

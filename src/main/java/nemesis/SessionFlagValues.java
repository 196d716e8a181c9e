package nemesis;

/** The measurement session flags, each off unless set. */
public final class SessionFlagValues {
    public static final FlagValue PRIMARY = new FlagValue("measurement.session.primary", false);
    public static final FlagValue SECONDARY = new FlagValue("measurement.session.secondary", false);
    public static final FlagValue TERTIARY = new FlagValue("measurement.session.tertiary", false);

    private SessionFlagValues() {
    }
}

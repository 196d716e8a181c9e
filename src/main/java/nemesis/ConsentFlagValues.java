package nemesis;

/** The measurement consent flags, each off unless set. */
public final class ConsentFlagValues {
    public static final FlagValue PRIMARY = new FlagValue("measurement.consent.primary", false);
    public static final FlagValue SECONDARY = new FlagValue("measurement.consent.secondary", false);

    private ConsentFlagValues() {
    }
}

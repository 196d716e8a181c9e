package nemesis;

/** The measurement service flags, each off unless set. */
public final class ServiceFlagValues {
    public static final FlagValue ENABLED = new FlagValue("measurement.service.enabled", false);

    private ServiceFlagValues() {
    }
}

package nemesis;

/** The measurement audience flags, each off unless set. */
public final class AudienceFlagValues {
    public static final FlagValue ENABLED = new FlagValue("measurement.audience.enabled", false);

    private AudienceFlagValues() {
    }
}

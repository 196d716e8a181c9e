package nemesis;

/** The measurement storage flags, each off unless set. */
public final class StorageFlagValues {
    public static final FlagValue ENABLED = new FlagValue("measurement.storage.enabled", false);

    private StorageFlagValues() {
    }
}

package nemesis;

/** The keys of the numbers that the measurement service's settings set. */
public final class ConfigKeys {
    /** How long the last link the app was opened with stays current, in milliseconds. */
    public static final String expiryInterval = "expiryInterval";

    private ConfigKeys() {
    }
}

package nemesis;

/** The measurement network flags, each off unless set. */
public final class NetworkFlagValues {
    public static final FlagValue ENABLED = new FlagValue("measurement.network.enabled", false);

    private NetworkFlagValues() {
    }
}

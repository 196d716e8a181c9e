package nemesis;

/** The measurement client flags, each off unless set. */
public final class ClientFlagValues {
    public static final FlagValue PRIMARY = new FlagValue("measurement.client.primary", false);
    public static final FlagValue SECONDARY = new FlagValue("measurement.client.secondary", false);

    private ClientFlagValues() {
    }
}

package nemesis;

/** The values of a ConfigMessage's type field (VERIFIER: the check the message's builder is given). */
public final class ConfigTypes {
    public static final ConfigTypes VERIFIER = new ConfigTypes();

    private ConfigTypes() {
    }
}

package nemesis;

/** The values of a ConfigMessage's type field; VERIFIER tells which numbers are known types. */
public final class ConfigTypes {
    public static final ConfigTypes VERIFIER = new ConfigTypes();

    private ConfigTypes() {
    }

    // Types are numbered from 1, the message's default.
    public boolean isInRange(int number) {
        return number >= 1;
    }
}

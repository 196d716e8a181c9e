package nemesis;

/** A renderer's support of a format, in the low three bits of its capabilities (4 handled, 3 exceeds capabilities). */
public final class FormatSupport {
    public static final int HANDLED = 4;
    public static final int EXCEEDS_CAPABILITIES = 3;

    private FormatSupport() {
    }

    public static boolean isSupported(int formatSupport, boolean allowExceedsCapabilities) {
        int support = formatSupport & 7;
        return support == HANDLED || (allowExceedsCapabilities && support == EXCEEDS_CAPABILITIES);
    }
}

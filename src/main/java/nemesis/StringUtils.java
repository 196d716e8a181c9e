package nemesis;

/** String helpers of the crash reporter. */
public final class StringUtils {

    private StringUtils() {
    }

    /** {@code value} trimmed and cut to {@code maxLength} characters; null stays null. */
    public static String truncate(int maxLength, String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}

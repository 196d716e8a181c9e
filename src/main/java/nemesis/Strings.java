package nemesis;

/**
 * Builder helpers. The append* members with a hidden string put it (handed back as given, nothing
 * is decoded) and then the value on the builder.
 */
public final class Strings {

    private Strings() {
    }

    public static String appendDecoded(String hidden, String key, StringBuilder builder, Object value) {
        return builder.append(StringDecoder.decode(hidden, key)).append(value).toString();
    }

    public static String appendWrapped(String hidden, String key, StringBuilder builder, Object value) {
        return builder.append(StringDecoder.decode(hidden, key)).append(value).toString();
    }

    /** Appends the number, then the closing text. */
    public static String appendIntAndString(StringBuilder builder, String suffix, int value) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendInt(int value, String text) {
        return text + value;
    }

    /** The number between the opening and the closing text. */
    public static String surroundInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}

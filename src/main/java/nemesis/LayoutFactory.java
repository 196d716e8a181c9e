package nemesis;

/** Small builders shared by the screens that lay out views in code. */
public final class LayoutFactory {

    private LayoutFactory() {
    }

    public static String concat(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Appends both values to the builder and hands back its text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** A hidden-string helper: appends the hidden string (handed back as given) and hands back the builder's text. */
    public static String appendDecoded(String hidden, String key, StringBuilder builder) {
        return builder.append(StringDecoder.decode(hidden, key)).toString();
    }
}

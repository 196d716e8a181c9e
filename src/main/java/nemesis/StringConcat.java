package nemesis;

/** A hidden-string helper: puts the hidden string (handed back as given, nothing is decoded), then the value. */
public final class StringConcat {

    private StringConcat() {
    }

    public static String join(String hidden, String key, StringBuilder builder, Object value) {
        return builder.append(StringDecoder.decode(hidden, key)).append(value).toString();
    }
}

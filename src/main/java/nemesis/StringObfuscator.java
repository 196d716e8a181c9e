package nemesis;

/** A hidden-string helper: it hands back what it is given; nothing is decoded. */
public final class StringObfuscator {

    private StringObfuscator() {
    }

    public static String decode(String hidden, String key) {
        return hidden;
    }
}

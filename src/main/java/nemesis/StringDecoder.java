package nemesis;

import java.util.Objects;

/**
 * The code's hidden-string helper. The strings stay hidden: every call hands back what it is
 * given, and nothing is decoded.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String hidden, String key) {
        return hidden;
    }

    public static String e(String hidden, String key) {
        return hidden;
    }

    public static String decodificar(String hidden, String key) {
        return hidden;
    }

    public static String concat(String hidden, String key) {
        return hidden;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

package nemesis;

/** Small builders shared by the screens that lay out views in code. */
public final class LayoutFactory {

    private LayoutFactory() {
    }

    public static String concat(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}

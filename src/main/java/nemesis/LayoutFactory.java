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

    /** The 0-based ordinal of an enum value written as its 1-based number. */
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static StringBuilder startBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}

package nemesis;

import android.content.Context;
import android.widget.LinearLayout;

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

    /** Appends both values to the builder and hands back its text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** A hidden-string helper: appends the hidden string (handed back as given) and hands back the builder's text. */
    public static String appendDecoded(String hidden, String key, StringBuilder builder) {
        return builder.append(StringDecoder.decode(hidden, key)).toString();
    }

    public static LinearLayout createLinearLayout(Context context, int orientation, int gravity) {
        LinearLayout layout = CommonUtils.createLinearLayout(context, orientation);
        layout.setGravity(gravity);
        return layout;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** A hidden-string helper: appends the hidden string (handed back as given) and the index, and hands back the text. */
    public static String withIndex(String hidden, String key, StringBuilder builder, int index) {
        return builder.append(StringDecoder.decode(hidden, key)).append(index).toString();
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    // One step of a hash over fields: the text's hash added to the running value, times the multiplier.
    public static int mix(int value, int multiplier, String text) {
        return (text.hashCode() + value) * multiplier;
    }
}

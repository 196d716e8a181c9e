package nemesis;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Small shared helpers. The append* members put a hidden string (handed back as given, nothing is
 * decoded) and then a value on a builder.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    private static String appendHidden(String hidden, String key, StringBuilder builder, Object value) {
        return builder.append(StringDecoder.decode(hidden, key)).append(value).toString();
    }

    public static String append(String hidden, String key, StringBuilder builder, Object value) {
        return appendHidden(hidden, key, builder, value);
    }

    public static String appendTo(String hidden, String key, StringBuilder builder, Object value) {
        return appendHidden(hidden, key, builder, value);
    }

    public static String appendDecoded(String hidden, String key, StringBuilder builder, Object value) {
        return appendHidden(hidden, key, builder, value);
    }

    public static String appendDecodedText(String hidden, String key, StringBuilder builder, Object value) {
        return appendHidden(hidden, key, builder, value);
    }

    public static String appendDecodedNumber(String hidden, String key, StringBuilder builder, long value) {
        return appendHidden(hidden, key, builder, value);
    }

    public static String appendString(String hidden, String key, StringBuilder builder, Object value) {
        return appendHidden(hidden, key, builder, value);
    }

    public static String appendPairAndString(String hidden, String key, StringBuilder builder, Object value) {
        return appendHidden(hidden, key, builder, value);
    }

    public static String appendPairAndInt(String hidden, String key, StringBuilder builder, int value) {
        return appendHidden(hidden, key, builder, value);
    }

    public static String appendInt(String hidden, String key, StringBuilder builder, int value) {
        return appendHidden(hidden, key, builder, value);
    }

    /** Appends the number, then the closing text. */
    public static String appendInt(StringBuilder builder, String suffix, int value) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder builderWith(String text, long value) {
        return new StringBuilder(text).append(value);
    }

    public static String concatIntAndString(int value, String text) {
        return text + value;
    }

    public static String joinWithInts(String first, int a, String second, String third, int b) {
        return first + a + second + b + third;
    }

    public static LinearLayout createLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static int requireNonZero(int value) {
        if (value == 0) {
            throw new IllegalStateException("code == 0");
        }
        return value;
    }

    public static int verifyPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}

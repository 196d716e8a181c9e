/*
 * Gathers static helpers of three kinds. Index-table routines serve a compact hash map:
 * createHashArray sizes a bucket table, getTableValue and setTableValue read and write it, and
 * removeHashEntry unlinks chain entries with mergeBits. Parsing and arithmetic helpers read
 * bounded system properties, divide and take log2 with checks, and verify function arity and
 * Bundle value types. The Android view builders size everything through dpToPx, share lazily
 * cached typefaces, and often derive colors with blendColor or wrap views in RoundedBackground.
 */
package nemesis;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.math.RoundingMode;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class UiUtils implements EmptyMarkerInterface {

    public static final Symbol removedTaskMarker = new Symbol("REMOVED_TASK");
    public static final Symbol closedEmptyMarker = new Symbol("CLOSED_EMPTY");
    public static final DispatchLock dispatchLock = new DispatchLock(2);
    /**
     * Filled lazily by getBoldTypeface and getMediumTypeface; once set, the Context passed to
     * later calls is ignored.
     */
    public static Typeface boldTypeface;
    public static Typeface regularTypeface;
    public static Typeface mediumTypeface;

    // Unlinks the entry matching the key (and value, when given) from its bucket chain; returns its index or -1.
    public static int removeHashEntry(Object obj, Object obj2, int i, Object obj3, int[] iArr, Object[] objArr, Object[] objArr2) {
        int i2;
        // Each iArr entry packs two fields. Bits under mask i hold the 1-based index of the next
        // chain entry, with 0 ending the chain. Bits outside the mask hold the key's high hash
        // bits. Bucket i3 of obj3 holds the 1-based index of the chain head, with 0 meaning empty.
        int objectHash = ImageDecoderBase.hashObject(obj);
        int i3 = i & objectHash;
        int tableValue = getTableValue(i3, obj3);
        if (tableValue == 0) {
            return -1;
        }
        // Only hash bits outside the mask are compared, because bits inside are implied by the
        // bucket; for mask 7 and hash 0x2B the bucket is 3 and the stored high bits must be 0x28.
        int i4 = ~i;
        int i5 = objectHash & i4;
        int i6 = -1;
        while (true) {
            int i7 = tableValue - 1;
            int i8 = iArr[i7];
            // Stored hash bits are checked before equals to skip most key comparisons; values are
            // compared only when objArr2 is non-null.
            if ((i8 & i4) == i5 && ObjectChecks.equal(obj, objArr[i7]) && (objArr2 == null || ObjectChecks.equal(obj2, objArr2[i7]))) {
                int i9 = i8 & i;
                // Unlinking the head rewrites the bucket. Unlinking a later entry rewrites only
                // the predecessor's next bits and keeps its stored hash bits.
                if (i6 == -1) {
                    setTableValue(i3, i9, obj3);
                } else {
                    iArr[i6] = mergeBits(iArr[i6], i9, i);
                }
                // Returns the 0-based slot; the entry's own arrays are not cleared here.
                return i7;
            }
            i2 = i8 & i;
            if (i2 == 0) {
                return -1;
            }
            tableValue = i2;
            // The previous slot is remembered so a later match can be spliced out of the chain.
            i6 = i7;
        }
    }

    /**
     * Returns the default j when the property is absent or unreadable because of a
     * SecurityException. A set value must parse as a base-10 long within j2..j3 inclusive, or
     * IllegalStateException is thrown.
     */
    public static final long getLongSystemProperty(long j, long j2, long j3, String str) {
        Long longOrNull;
        int i = SystemPropsHolder.value;
        String str2 = null;
        try {
            str2 = System.getProperty(str);
        } catch (SecurityException unused) {
        }
        String str3 = str2;
        if (str3 == null) {
            return j;
        }
        // Base-10 parse that accumulates negatively so Long.MIN_VALUE fits; stays null when malformed
        ObjectChecks.checkRadix(10);
        longOrNull = null;
        int length = str3.length();
        if (length != 0) {
            int index = 0;
            char first = str3.charAt(0);
            // limit is the most negative accumulated value allowed: -Long.MAX_VALUE for positive
            // input, Long.MIN_VALUE for negative input.
            long limit = -9223372036854775807L;
            boolean negative = false;
            boolean valid = true;
            // A first character below '0' can only be a sign. A lone sign, or any other such
            // character, makes the text invalid; characters at or above '0' are left to the digit
            // loop.
            if (RuntimeHelpers.compareInts(first, 48) < 0) {
                if (length == 1) {
                    valid = false;
                } else if (first == '-') {
                    negative = true;
                    limit = Long.MIN_VALUE;
                    index = 1;
                } else if (first == '+') {
                    index = 1;
                } else {
                    valid = false;
                }
            }
            long result = 0L;
            long limitBeforeMultiply = -256204778801521550L;
            while (valid && index < length) {
                int digit = Character.digit((int) str3.charAt(index), 10);
                if (digit < 0) {
                    valid = false;
                    break;
                }
                // The precomputed threshold is tried first. Only when result falls below it is the
                // exact limit / 10 computed and rechecked, so overflow of result * 10 is caught
                // before multiplying.
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -256204778801521550L) {
                        valid = false;
                        break;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        valid = false;
                        break;
                    }
                }
                long scaled = result * 10;
                // Subtracting the digit must not pass limit. For "-9223372036854775808" the last
                // step has scaled = -9223372036854775800 and digit 8, which lands exactly on
                // Long.MIN_VALUE.
                if (scaled < limit + digit) {
                    valid = false;
                    break;
                }
                result = scaled - digit;
                index++;
            }
            if (valid) {
                // Digits were accumulated as negatives, so positive input is negated back here.
                longOrNull = negative ? result : -result;
            }
        }
        if (longOrNull == null) {
            throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + str3 + '\'').toString());
        }
        long longValue = longOrNull.longValue();
        if (j2 <= longValue && longValue <= j3) {
            return longValue;
        }
        throw new IllegalStateException(("System property '" + str + "' should be in range " + j2 + ".." + j3 + ", but is '" + longValue + '\'').toString());
    }

    public static int getIntSystemProperty(int i, int i2, String str) {
        // The lower bound is always 1 and the default i is widened to long; both bounds fit in
        // int, so the narrowing cast cannot change an accepted value.
        long j = i;
        long j2 = 1;
        // Bit 8 of i2 widens the upper bound to Integer.MAX_VALUE; otherwise the smaller fixed
        // bound applies.
        long j3 = (i2 & 8) != 0 ? Integer.MAX_VALUE : 2097150;
        return (int) getLongSystemProperty(j, j2, j3, str);
    }

    // Reads a bucket from a byte, short or int table.
    public static int getTableValue(int i, Object obj) {
        // Values are read unsigned, so a byte table holds up to 255 and a short table up to 65535;
        // any other object must be an int[] or a ClassCastException follows.
        if (obj instanceof byte[]) {
            return ((byte[]) obj)[i] & 0xff;
        }
        if (obj instanceof short[]) {
            return ((short[]) obj)[i] & 65535;
        }
        return ((int[]) obj)[i];
    }

    /**
     * Narrowing casts keep only the low 8 or 16 bits, which getTableValue's unsigned reads turn
     * back into the same value.
     */
    public static void setTableValue(int i, int i2, Object obj) {
        if (obj instanceof byte[]) {
            ((byte[]) obj)[i] = (byte) i2;
        } else if (obj instanceof short[]) {
            ((short[]) obj)[i] = (short) i2;
        } else {
            ((int[]) obj)[i] = i2;
        }
    }

    /**
     * Size is in scaled pixels. The view stays on one line, is truncated with an end ellipsis, and
     * drops font padding.
     */
    public static TextView createTextView(Context context, float f, int color, Typeface typeface) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, f);
        tv.setTextColor(color);
        tv.setTypeface(typeface);
        tv.setIncludeFontPadding(false);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * Builds the message "<runtime class name or null> cannot be cast to <str>" and always throws.
     * The stack trace goes through RuntimeHelpers.trimStackTrace with this class's name first.
     */
    public static void throwClassCastException(Object obj, String str) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }
        ClassCastException exception = new ClassCastException(LayoutFactory.concat(name, " cannot be cast to ", str));
        RuntimeHelpers.trimStackTrace(exception, UiUtils.class.getName());
        throw exception;
    }

    public static long addScaledNanos(long j, long j22, long j2, int i) {
        return j + SdkInfo.scale(j22 - j2, 1000000L, i);
    }

    /**
     * Positive f moves each RGB channel toward white and negative f toward black, by |f| of the
     * distance, and alpha is kept. For f = 0.5 and red 100, red becomes (255 - 100) * 0.5 + 100 =
     * 177.5, truncated to 177.
     */
    public static int blendColor(float f, int i) {
        int i2;
        int argb;
        if (f >= 0.0f) {
            i2 = -1;
        } else {
            i2 = -16777216;
        }
        float abs = Math.abs(f);
        argb = Color.argb(Color.alpha(i), (int) ((Color.red(i2) - Color.red(i)) * abs + Color.red(i)), (int) ((Color.green(i2) - Color.green(i)) * abs + Color.green(i)), (int) ((abs * (Color.blue(i2) - Color.blue(i))) + Color.blue(i)));
        return argb;
    }

    /**
     * Radius f is in dp. The last argument is clamped to at least one pixel, because 0.8 dp
     * truncates to 0 px at low densities.
     */
    public static RoundedBackground createDefaultBackground(float f, Context context) {
        RoundedBackground i = new RoundedBackground(dpToPx(f, context), false, 1712987676, -1945498613, 704643071, Math.max(1.0F, dpToPx(0.8F, context)));
        i.setLevel(45);
        return i;
    }

    /**
     * Returns defaultValue when the key is missing or maps to null. Values come back boxed, so
     * representative must be a reference type; a primitive class such as long.class never matches
     * and leads to the IllegalStateException.
     */
    public static Object getBundleValue(Bundle bundle, String key, Class representative, Object defaultValue) {
        Object value;
        value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (representative.isAssignableFrom(value.getClass())) {
            return value;
        }
        String canonicalName = representative.getCanonicalName();
        String valueCanonicalName = value.getClass().getCanonicalName();
        throw new IllegalStateException(LayoutFactory.concat(LayoutFactory.startBuilder("Invalid conditional user property field type. '", key, "' expected [", canonicalName, "] but was ["), valueCanonicalName, "]"));
    }

    /**
     * Double and Long keep their numeric type under key "value". Every other type, Integer and
     * Float included, is stored as its toString text, and a null obj throws NullPointerException.
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Number) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Number) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    /**
     * Text size is 0.4 sp per unit of i, so i = 40 gives 16 sp. The outline follows the
     * background, so the 2 dp elevation shadow takes its shape.
     */
    public static TextView createTextButton(NvEventQueueActivity nvEventQueueActivity, int i, int i2, String str) {
        TextView createTextView = createTextView(nvEventQueueActivity, 0.4F * i, -1, getBoldTypeface(nvEventQueueActivity));
        createTextView.setGravity(Gravity.CENTER);
        createTextView.setText(str);
        createTextView.setShadowLayer(dpToPx(1.5F, nvEventQueueActivity), 0.0F, dpToPx(0.5F, nvEventQueueActivity), 1711276032);
        createTextView.setBackground(new ColorDotDrawable(i2));
        createTextView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        applyElevation(createTextView, 2.0F);
        return createTextView;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Progress and track get fixed colors and the thumb is white.
     */
    public static void tintSeekBar(SeekBar seekBar) {
        seekBar.setProgressTintList(ColorStateList.valueOf(-10758518));
        seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(-12959427));
        seekBar.setThumbTintList(ColorStateList.valueOf(-1));
    }

    /**
     * A null object always passes. Otherwise the object must be a FunctionDelegate whose arity
     * equals i. ArityFunction's reported arity is checked before the fixed-arity interfaces, and a
     * delegate of none of these kinds keeps arity -1, failing for any non-negative i.
     */
    public static void checkFunctionArity(int i, Object obj) {
        int arity;
        if (obj == null) {
            return;
        }
        if (obj instanceof FunctionDelegate) {
            arity = -1;
            if (obj instanceof ArityFunction) {
                arity = ((ArityFunction) obj).getArity();
            } else if (obj instanceof ObjectSupplier) {
                arity = 0;
            } else if (obj instanceof OneArgFunction) {
                arity = 1;
            } else if (obj instanceof TwoArgFunction) {
                arity = 2;
            } else if (obj instanceof ThreeArgFunction) {
                arity = 3;
            } else if (obj instanceof FourArgFunction) {
                arity = 4;
            }
            if (arity == i) {
                return;
            }
        }
        // throwClassCastException always throws, so the throw null after it is never reached.
        throwClassCastException(obj, "kotlin.jvm.functions.Function" + i);
        throw null;
    }

    public static RoundedBackground createDarkBackground(Activity activity, float f) {
        RoundedBackground round = new RoundedBackground(dpToPx(f, activity), false, -10580155, -12621266, -1283017877, Math.max(1.0F, dpToPx(0.8F, activity)));
        round.setLevel(55);
        return round;
    }

    /**
     * Unlike the other background builders, the radius is fixed at 0 and the boolean flag is true;
     * all three colors come from the caller.
     */
    public static RoundedBackground createTintedBackground(Context context, int i, int i2, int i3) {
        RoundedBackground round = new RoundedBackground(0.0F, true, i, i2, i3, Math.max(1.0F, dpToPx(0.8F, context)));
        round.setLevel(48);
        return round;
    }

    public static RoundedBackground createSelectedBackground(float f, Context context) {
        RoundedBackground i = new RoundedBackground(dpToPx(f, context), false, -16052980, -15723759, 352321535, Math.max(1.0F, dpToPx(0.8F, context)));
        i.selected = true;
        i.refresh();
        return i;
    }

    public static RoundedBackground createOutlineBackground(float f, Context context) {
        return new RoundedBackground(dpToPx(f, context), false, -14933986, -15526380, 452984831, Math.max(1.0F, dpToPx(0.8F, context)));
    }

    /**
     * Throws a ParserException built from message, with null as the second argument, whenever
     * condition is false.
     */
    public static void requireCondition(String message, boolean condition) throws ParserException {
        if (!condition) {
            throw ParserException.of(message, null);
        }
    }

    /**
     * Alpha is clamped to 0..255 and replaces the top byte: withAlpha(0x12345678, 300) gives
     * 0xFF345678, and a negative i2 gives alpha 0.
     */
    public static int withAlpha(int i, int i2) {
        int intValue = Math.max(0, Math.min(255, i2));
        return (i & 16777215) | (intValue << 24);
    }

    /**
     * toIndex equal to size is allowed; only a strictly larger value throws.
     */
    public static final void checkToIndex(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException(CommonUtils.joinWithInts("toIndex (", i, ") is greater than size (", ").", i2));
        }
    }

    // Picks the narrowest element type able to hold indices for a table of the given size.
    public static Object createHashArray(int i) {
        // Sizes must be powers of two from 2 to 2^30, so 3 and 0 throw. 256 gives byte[256], 512
        // gives short[512] and 131072 gives int[131072].
        if (i < 2 || i > 1073741824 || Integer.highestOneBit(i) != i) {
            throw new IllegalArgumentException(Strings.appendInt(i, "must be power of 2 between 2^1 and 2^30: "));
        } else if (i <= 256) {
            return new byte[i];
        } else {
            if (i <= 65536) {
                return new short[i];
            }
            return new int[i];
        }
    }

    /**
     * The mode is fixed at CEILING, so only the zero-remainder and CEILING paths run. i7 is +1
     * when the operands share a sign and -1 otherwise. 7 / 2 gives quotient 3, remainder 1 and i7
     * 1, so the result is 4. -7 / 2 gives quotient -3 and i7 -1, so it stays -3, because
     * truncation already rounded up.
     */
    public static int divideCeiling(int i, int i2) {
        RoundingMode roundingMode = RoundingMode.CEILING;
        roundingMode.getClass();
        if (i2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int i4 = i / i2;
        int i6 = i - (i4 * i2);
        if (i6 == 0) {
            return i4;
        }
        int i7 = 1 | ((i ^ i2) >> 31);
        switch (roundingMode) {
            case UNNECESSARY:
                if (!(i6 == 0)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return i4;
            case DOWN:
                return i4;
            case FLOOR:
                if (!(i7 < 0)) {
                    return i4;
                }
                return i4 + i7;
            case UP:
                return i4 + i7;
            case CEILING:
                if (!(i7 > 0)) {
                    return i4;
                }
                return i4 + i7;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int abs = Math.abs(i6);
                int abs2 = abs - (Math.abs(i2) - abs);
                if (abs2 <= 0) {
                    return i4;
                }
                return i4 + i7;
            default:
                throw new AssertionError();
        }
    }

    /**
     * Height is 0.6 dp but never under one pixel; i and i2 are the left and right margins in dp,
     * set through LinearLayout params.
     */
    public static View createDivider(NvEventQueueActivity nvEventQueueActivity, int i, int i2) {
        View view = new View(nvEventQueueActivity);
        view.setBackgroundColor(452984831);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dpToPx(0.6F, nvEventQueueActivity)));
        layoutParams.leftMargin = dpToPx(i, nvEventQueueActivity);
        layoutParams.rightMargin = dpToPx(i2, nvEventQueueActivity);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * The cast truncates toward zero, so 0.6 dp at density 1.0 becomes 0 px; callers that need a
     * visible line clamp the result with Math.max.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Elevation is given in dp; the ApiLevel28Views calls run only on API 28 (P) and later.
     */
    public static void applyElevation(android.view.View view, float elevation) {
        view.setElevation(dpToPx(elevation, view.getContext()));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            ApiLevel28Views.applyAmbientShadow(view);
            ApiLevel28Views.applySpotShadow(view);
        }
    }

    /**
     * Linear scan that returns the value of the first attribute whose name equals name, or null
     * when none matches.
     */
    public static String findAttribute(XmlPullParser parser, String name) {
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    public static ImageView createIconView(Context context, int i, int i2) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(i);
        imageView.setImageTintList(ColorStateList.valueOf(i2));
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Event type 3 is XmlPullParser.END_TAG. The type check runs first, so getName is compared
     * only on an end tag.
     */
    public static boolean isEndTag(XmlPullParser parser, String str) throws XmlPullParserException {
        if (parser.getEventType() == 3 && parser.getName().equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * Event type 2 is XmlPullParser.START_TAG, checked before the name for the same reason as in
     * isEndTag.
     */
    public static boolean isStartTag(XmlPullParser parser, String str) throws XmlPullParserException {
        if (parser.getEventType() == 2 && parser.getName().equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * Returns f at f3 = 0 and f2 at f3 = 1, for example lerp(10, 20, 0.25) = 12.5. f3 is not
     * clamped, so values outside 0..1 extrapolate.
     */
    public static float lerp(float f, float f2, float f3) {
        return (f2 * f3) + ((1.0F - f3) * f);
    }

    /**
     * Zero or negative input throws IllegalArgumentException. Because the mode is fixed at
     * UNNECESSARY, only exact powers of two succeed: 8 has 28 leading zeros and gives 31 - 28 = 3,
     * while 6 throws ArithmeticException.
     */
    public static int log2(int i) {
        int numberOfLeadingZeros;
        int numberOfLeadingZeros2;
        RoundingMode roundingMode2 = RoundingMode.UNNECESSARY;
        if (i <= 0) {
            throw new IllegalArgumentException(Strings.surroundInt(i, "x (", ") must be > 0"));
        }
        switch (roundingMode2) {
            case UNNECESSARY:
                if (!((i > 0) & ((i + (-1)) & i) == 0)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // exact powers of two fall through to the floor result
            case DOWN:
            case FLOOR:
                numberOfLeadingZeros = 31 - Integer.numberOfLeadingZeros(i);
                break;
            case UP:
            case CEILING:
                numberOfLeadingZeros = 32 - Integer.numberOfLeadingZeros(i - 1);
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                numberOfLeadingZeros2 = Integer.numberOfLeadingZeros(i);
                return (31 - numberOfLeadingZeros2) + (~(~((-1257966797 >>> numberOfLeadingZeros2) - i)) >>> 31);
            default:
                throw new AssertionError();
        }
        return numberOfLeadingZeros;
    }

    /**
     * Takes the bits of i2 selected by mask i3 and keeps i elsewhere: i = 0x28, i2 = 5 and mask 7
     * give 0x2D. removeHashEntry uses it to replace a next index while keeping the stored hash
     * bits.
     */
    public static int mergeBits(int i, int i2, int i3) {
        return (i & (~i3)) | (i2 & i3);
    }

    /**
     * Cached in a static field after the first call. A failed or null font load leaves
     * Typeface.DEFAULT in the cache for good, so the load is never retried.
     */
    public static Typeface getMediumTypeface(Context ctx) {
        if (UiUtils.mediumTypeface == null) {
            Typeface fallback = Typeface.DEFAULT;
            try {
                Typeface loaded = androidx.core.content.res.ResourcesCompat.getFont(ctx, R.font.din_pro_medium);
                if (loaded != null) {
                    fallback = loaded;
                }
            } catch (Throwable ignored) {
            }
            UiUtils.mediumTypeface = fallback;
        }
        return UiUtils.mediumTypeface;
    }

    /**
     * Wraps any int into 0..65535: -1 gives 65535 and 70000 gives 4464.
     */
    public static int unsignedShortValue(int i) {
        int i2 = i % 65536;
        return i2 >= 0 ? i2 : i2 + 65536;
    }

    /**
     * Same caching as getMediumTypeface, with Typeface.DEFAULT_BOLD as the fallback.
     */
    public static Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) {
            Typeface typeface = Typeface.DEFAULT_BOLD;
            try {
                Typeface resolved = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.din_pro_bold);
                if (resolved != null) {
                    typeface = resolved;
                }
            } catch (Throwable th) {
            }
            boldTypeface = typeface;
        }
        return boldTypeface;
    }

    /**
     * i3 is the container size in dp: the corner radius is 0.28 of it and the centered,
     * white-tinted icon is 0.56 of it, so 40 gives 11.2 dp and 22.4 dp. The two fill colors are i
     * lightened by 18% and darkened by 22% through blendColor.
     */
    public static FrameLayout createIconContainer(NvEventQueueActivity activity, int i, int i2, int i3) {
        FrameLayout frameLayout = new FrameLayout(activity);
        float f = i3;
        RoundedBackground round = new RoundedBackground(dpToPx(f * 0.28F, activity), false, blendColor(0.18F, i), blendColor(-0.22F, i), 872415231, Math.max(1.0F, dpToPx(0.6F, activity)));
        round.setLevel(70);
        frameLayout.setBackground(round);
        frameLayout.addView(createIconView(activity, i2, -1), new FrameLayout.LayoutParams(dpToPx(f * 0.56F, activity), dpToPx(f * 0.56F, activity), Gravity.CENTER));
        return frameLayout;
    }
}

/*
 * Immutable cue holding either text or a bitmap, never both, together with layout values for line,
 * position, size, alignment, window colour, vertical type and shear. The constructor enforces the
 * text-or-bitmap rule and normalizes the text. toBuilder carries all seventeen values into a
 * CueBuilder, and equals and hashCode cover those same seventeen. The static block builds EMPTY,
 * one base-36 bundle key per field and the bundle creator.
 */
package nemesis;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;

public final class Cue implements BundleConvertible {

    /**
     * Cue with empty text whose numeric fields hold -Float.MAX_VALUE or Integer.MIN_VALUE, built
     * in the static block below.
     */
    public static final Cue EMPTY;

    public static final String FIELD_TEXT;
    public static final String FIELD_TEXT_ALIGNMENT;
    public static final String FIELD_MULTI_ROW_ALIGNMENT;
    public static final String FIELD_BITMAP;
    public static final String FIELD_LINE;
    public static final String FIELD_LINE_TYPE;
    public static final String FIELD_LINE_ANCHOR;
    public static final String FIELD_POSITION;
    public static final String FIELD_POSITION_ANCHOR;
    public static final String FIELD_TEXT_SIZE_TYPE;
    public static final String FIELD_TEXT_SIZE;
    public static final String FIELD_VERTICAL_TYPE;
    public static final String FIELD_WINDOW_COLOR;
    public static final String FIELD_WINDOW_COLOR_SET;
    public static final String FIELD_SIZE;
    public static final String FIELD_BITMAP_HEIGHT;
    public static final String FIELD_SHEAR_DEGREES;

    public static final BundleableCreator BUNDLE_CREATOR;

    /**
     * After construction this is a String or a SpannedString, or null when the cue carries a
     * bitmap.
     */
    public final CharSequence text;

    public final Layout.Alignment textAlignment;

    public final Layout.Alignment multiRowAlignment;

    /** The cue image, or {@code null} if this is a text cue. */

    public final Bitmap bitmap;

    public final float line;

    public final int lineType;

    public final int lineAnchor;

    public final float position;

    public final int positionAnchor;

    public final float textSize;

    public final int textSizeType;

    public final float size;

    public final float bitmapHeight;

    public final int verticalType;

    public final float shearDegrees;

    /**
     * Argument order differs from field order: textSizeType comes before textSize, and
     * windowColorSet and windowColor sit between bitmapHeight and verticalType.
     */
    public Cue(
            CharSequence text,
            Layout.Alignment textAlignment,
            Layout.Alignment multiRowAlignment,
            Bitmap bitmap,
            float line,
            int lineType,
            int lineAnchor,
            float position,
            int positionAnchor,
            int textSizeType,
            float textSize,
            float size,
            float bitmapHeight,
            boolean windowColorSet,
            int windowColor,
            int verticalType,
            float shearDegrees) {

        // Exactly one of text and bitmap may be supplied: a null text requires a non-null bitmap,
        // and non-null text requires the bitmap to be null.
        if (text == null) {
            Objects.requireNonNull(bitmap);
        } else {
            Preconditions2.checkArgument(bitmap == null);
        }
        // Spanned text becomes a SpannedString and any other CharSequence a String, so the stored
        // text is always one of these two types or null.
        if (text instanceof Spanned) {
            this.text = SpannedString.valueOf(text);
        } else if (text != null) {
            this.text = text.toString();
        } else {
            this.text = null;
        }
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }

    /**
     * Transfers all seventeen values, text and bitmap included, into a fresh CueBuilder.
     */
    public final CueBuilder toBuilder() {
        CueBuilder builder = new CueBuilder(0);
        builder.text = text;
        builder.bitmap = bitmap;
        builder.textAlignment = textAlignment;
        builder.multiRowAlignment = multiRowAlignment;
        builder.line = line;
        builder.lineType = lineType;
        builder.lineAnchor = lineAnchor;
        builder.position = position;
        builder.positionAnchor = positionAnchor;
        builder.textSizeType = textSizeType;
        builder.textSize = textSize;
        builder.size = size;
        builder.bitmapHeight = bitmapHeight;
        builder.windowColorSet = windowColorSet;
        builder.windowColor = windowColor;
        builder.verticalType = verticalType;
        builder.shearDegrees = shearDegrees;
        return builder;
    }

    /**
     * Stored separately from windowColor, so a cue with windowColorSet false still carries a
     * colour value, and both fields take part in equality.
     */
    public final boolean windowColorSet;

    public final int windowColor;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Cue other = (Cue) obj;
        // TextUtils.equals compares characters only, so texts that differ just in spans are equal,
        // which matches hashCode's use of toString. Bitmaps match when both are null or sameAs
        // reports the same dimensions, config and pixels, so hashCode's width-and-height term
        // stays consistent.
        return TextUtils.equals(text, other.text)
                && textAlignment == other.textAlignment
                && multiRowAlignment == other.multiRowAlignment
                && (bitmap == null
                        ? other.bitmap == null
                        : other.bitmap != null && bitmap.sameAs(other.bitmap))
                && line == other.line
                && lineType == other.lineType
                && lineAnchor == other.lineAnchor
                && position == other.position
                && positionAnchor == other.positionAnchor
                && size == other.size
                && bitmapHeight == other.bitmapHeight
                && windowColorSet == other.windowColorSet
                && windowColor == other.windowColor
                && textSizeType == other.textSizeType
                && textSize == other.textSize
                && verticalType == other.verticalType
                && shearDegrees == other.shearDegrees;
    }


    @Override
    public final int hashCode() {
        // Hashes the same seventeen fields that equals compares, text by its characters and the
        // bitmap by its dimensions; floats, ints and booleans are boxed into the array.
        return Arrays.hashCode(
                new Object[] {
                    text == null ? null : text.toString(),
                    textAlignment,
                    multiRowAlignment,
                    bitmap == null ? null : bitmap.getWidth() * 31 + bitmap.getHeight(),
                    line,
                    lineType,
                    lineAnchor,
                    position,
                    positionAnchor,
                    size,
                    bitmapHeight,
                    windowColorSet,
                    windowColor,
                    textSizeType,
                    textSize,
                    verticalType,
                    shearDegrees
                });
    }

    static {
        // initializes SdkInfo
        int sdkInt = SdkInfo.SDK_INT;

        // -3.4028235E38F is -Float.MAX_VALUE; shearDegrees is the only numeric field set to 0.
        EMPTY =
                new Cue(
                        /* text= */ "",
                        /* textAlignment= */ null,
                        /* multiRowAlignment= */ null,
                        /* bitmap= */ null,
                        /* line= */ -3.4028235E38F,
                        /* lineType= */ Integer.MIN_VALUE,
                        /* lineAnchor= */ Integer.MIN_VALUE,
                        /* position= */ -3.4028235E38F,
                        /* positionAnchor= */ Integer.MIN_VALUE,
                        /* textSizeType= */ Integer.MIN_VALUE,
                        /* textSize= */ -3.4028235E38F,
                        /* size= */ -3.4028235E38F,
                        /* bitmapHeight= */ -3.4028235E38F,
                        /* windowColorSet= */ false,
                        /* windowColor= */ -16777216,
                        /* verticalType= */ Integer.MIN_VALUE,
                        /* shearDegrees= */ 0f);

        // Radix 36 turns the indices 0 to 16 into the one-character keys "0" to "9" and then "a"
        // to "g" (10 gives "a", 16 gives "g"), so all seventeen keys are distinct.
        FIELD_TEXT = Integer.toString(0, 36);
        FIELD_TEXT_ALIGNMENT = Integer.toString(1, 36);
        FIELD_MULTI_ROW_ALIGNMENT = Integer.toString(2, 36);
        FIELD_BITMAP = Integer.toString(3, 36);
        FIELD_LINE = Integer.toString(4, 36);
        FIELD_LINE_TYPE = Integer.toString(5, 36);
        FIELD_LINE_ANCHOR = Integer.toString(6, 36);
        FIELD_POSITION = Integer.toString(7, 36);
        FIELD_POSITION_ANCHOR = Integer.toString(8, 36);
        FIELD_TEXT_SIZE_TYPE = Integer.toString(9, 36);
        FIELD_TEXT_SIZE = Integer.toString(10, 36);
        FIELD_VERTICAL_TYPE = Integer.toString(11, 36);
        FIELD_WINDOW_COLOR = Integer.toString(12, 36);
        FIELD_WINDOW_COLOR_SET = Integer.toString(13, 36);
        FIELD_SIZE = Integer.toString(14, 36);
        FIELD_BITMAP_HEIGHT = Integer.toString(15, 36);
        FIELD_SHEAR_DEGREES = Integer.toString(16, 36);
        BUNDLE_CREATOR = new BundleableCreator(12);
    }
}

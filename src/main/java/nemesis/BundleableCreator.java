package nemesis;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

/** Makes a value again from the Bundle it was saved to; kind 12 makes a Cue. */
public final class BundleableCreator {
    public final int kind;

    public BundleableCreator(int kind) {
        this.kind = kind;
    }

    public Object fromBundle(Bundle bundle) {
        switch (kind) {
            case 12:
                return cueFromBundle(bundle);
            default:
                throw new IllegalStateException("no creator of kind " + kind);
        }
    }

    private static Cue cueFromBundle(Bundle bundle) {
        CueBuilder builder = new CueBuilder(0);
        CharSequence text = bundle.getCharSequence(Cue.FIELD_TEXT);
        if (text != null) {
            builder.text = text;
        }
        builder.textAlignment = (Layout.Alignment) bundle.getSerializable(Cue.FIELD_TEXT_ALIGNMENT);
        builder.multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT);
        Bitmap bitmap = bundle.getParcelable(Cue.FIELD_BITMAP);
        if (bitmap != null) {
            builder.bitmap = bitmap;
        }
        if (bundle.containsKey(Cue.FIELD_LINE) && bundle.containsKey(Cue.FIELD_LINE_TYPE)) {
            builder.line = bundle.getFloat(Cue.FIELD_LINE);
            builder.lineType = bundle.getInt(Cue.FIELD_LINE_TYPE);
        }
        if (bundle.containsKey(Cue.FIELD_LINE_ANCHOR)) {
            builder.lineAnchor = bundle.getInt(Cue.FIELD_LINE_ANCHOR);
        }
        if (bundle.containsKey(Cue.FIELD_POSITION)) {
            builder.position = bundle.getFloat(Cue.FIELD_POSITION);
        }
        if (bundle.containsKey(Cue.FIELD_POSITION_ANCHOR)) {
            builder.positionAnchor = bundle.getInt(Cue.FIELD_POSITION_ANCHOR);
        }
        if (bundle.containsKey(Cue.FIELD_TEXT_SIZE) && bundle.containsKey(Cue.FIELD_TEXT_SIZE_TYPE)) {
            builder.textSize = bundle.getFloat(Cue.FIELD_TEXT_SIZE);
            builder.textSizeType = bundle.getInt(Cue.FIELD_TEXT_SIZE_TYPE);
        }
        if (bundle.containsKey(Cue.FIELD_SIZE)) {
            builder.size = bundle.getFloat(Cue.FIELD_SIZE);
        }
        if (bundle.containsKey(Cue.FIELD_BITMAP_HEIGHT)) {
            builder.bitmapHeight = bundle.getFloat(Cue.FIELD_BITMAP_HEIGHT);
        }
        if (bundle.containsKey(Cue.FIELD_WINDOW_COLOR)) {
            builder.windowColor = bundle.getInt(Cue.FIELD_WINDOW_COLOR);
            builder.windowColorSet = true;
        }
        if (!bundle.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false)) {
            builder.windowColorSet = false;
        }
        if (bundle.containsKey(Cue.FIELD_VERTICAL_TYPE)) {
            builder.verticalType = bundle.getInt(Cue.FIELD_VERTICAL_TYPE);
        }
        if (bundle.containsKey(Cue.FIELD_SHEAR_DEGREES)) {
            builder.shearDegrees = bundle.getFloat(Cue.FIELD_SHEAR_DEGREES);
        }
        return builder.build();
    }
}

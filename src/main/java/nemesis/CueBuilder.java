package nemesis;

import android.graphics.Bitmap;
import android.text.Layout;

/** A Cue's fields as its builder holds them; starts from the unset values (toBuilder then copies a cue's fields in). */
public final class CueBuilder {
    public CharSequence text;
    public Bitmap bitmap;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiRowAlignment;
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38F;
    public int positionAnchor = Integer.MIN_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38F;
    public float size = -3.4028235E38F;
    public float bitmapHeight = -3.4028235E38F;
    public boolean windowColorSet;
    public int windowColor = -16777216;
    public int verticalType = Integer.MIN_VALUE;
    public float shearDegrees;

    // Its callers pass 0: a builder with nothing set.
    public CueBuilder(int kind) {
    }
}

/*
 * Custom view that paints a round badge: an optional drawable bitmap scaled into a circle, a
 * darkening gradient over the lower half, an oval highlight near the top and a gradient ring.
 * onSizeChanged builds every shader and the stroke width from the current size, and onDraw only
 * reads those paints, so drawing relies on a size change having run first.
 */
package nemesis;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalnozo.devtech.NvEventQueueActivity;

public final class CircleView extends View {
    /**
     * Flag 1 is anti-aliasing; 3 also turns on bitmap filtering, which the scaled image fill uses.
     */
    public final Paint fillPaint = new Paint(3);
    public final Paint topGradientPaint = new Paint(1);
    public final Paint bottomGradientPaint = new Paint(1);
    public final Paint strokePaint = new Paint(1);
    public final Matrix shaderMatrix = new Matrix();

    public Bitmap bitmap;

    public CircleView(NvEventQueueActivity activity, int drawable) {
        super(activity);

        Drawable drawable1 = activity.getDrawable(drawable);
        // Only a bitmap drawable supplies an image; for any other drawable, bitmap stays null and
        // the fill paint gets no shader.
        if (drawable1 instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable1).getBitmap();
        }

        strokePaint.setStyle(Paint.Style.STROKE);
        setOutlineProvider(new CircleOutlineProvider());
        UiUtils.applyElevation(this, 3f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;

        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.drawCircle(cx, cy, radius, bottomGradientPaint);
        // The highlight oval spans 0.78 of the radius on each side of the centre and runs from
        // near the top edge down to just above the centre.
        canvas.drawOval(cx - radius * 0.78f, cy - radius * 0.96f, cx + radius * 0.78f, cy - radius * 0.05f, topGradientPaint);

        float w = strokePaint.getStrokeWidth();
        // Inset by half the stroke width so the whole ring stays inside the circle's bounds.
        canvas.drawCircle(cx, cy, radius - w / 2f, strokePaint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        float size = Math.min(width, height);

        float cx = width / 2f;
        float cy = height / 2f;
        float radius = size / 2f;

        if (bitmap != null) {
            BitmapShader s = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            // Scales the longer bitmap side to the diameter and centres it; e.g. view 120x100
            // (size 100) and bitmap 400x200 give ss 0.25, an image of 100x50 placed at (10, 25).
            float ss = size / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
            shaderMatrix.setScale(ss, ss);
            shaderMatrix.postTranslate(cx - ss * bitmap.getWidth() / 2f, cy - ss * bitmap.getHeight() / 2f);
            s.setLocalMatrix(shaderMatrix);
            fillPaint.setShader(s);
        }

        Shader s = new LinearGradient(0f, cy - radius, 0f, cy, 1442840575, 16777215, Shader.TileMode.CLAMP);
        topGradientPaint.setShader(s);

        s = new LinearGradient(0f, cy, 0f, cy + radius, 0x00000000, 0x40000000, Shader.TileMode.CLAMP);
        bottomGradientPaint.setShader(s);

        // The stroke is 3.5% of the diameter but at least one pixel, so size 100 gives 3.5.
        float w = Math.max(1f, size * 0.035f);
        strokePaint.setStrokeWidth(w);

        s = new LinearGradient(0f, cy - radius, 0f, cy + radius, 1442840575, 0x55000000, Shader.TileMode.CLAMP);
        strokePaint.setShader(s);
    }
}

package nemesis;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A panel background: a rounded rectangle (a pill when {@code pill}) filled with a vertical
 * gradient from the top colour to the bottom one and outlined with the stroke colour. A selected
 * background draws its gradient upside down, as a pressed panel does.
 */
public final class RoundedBackground extends Drawable {
    public float radius;
    public final boolean pill;
    public final int topColor;
    public final int bottomColor;
    public final int strokeColor;
    public final float strokeWidth;
    public boolean selected;
    /** The gradient's direction in degrees: 90 runs it from top to bottom, 0 from left to right. */
    public int angle = 90;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundedBackground(float radius, boolean pill, int topColor, int bottomColor, int strokeColor, float strokeWidth) {
        this.radius = radius;
        this.pill = pill;
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
    }

    /** The bank card: a green-to-teal gradient across the shape, without a stroke. */
    public RoundedBackground(float radius) {
        this(radius, false, 0xFF1DB954, 0xFF0B6E6E, 0, 0.0F);
        this.angle = 45;
    }

    /** Rebuilds the gradient for the current bounds and state, and redraws. */
    public void refresh() {
        Rect bounds = getBounds();
        float inset = strokeWidth / 2.0F;
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        int from = selected ? bottomColor : topColor;
        int to = selected ? topColor : bottomColor;
        double rad = Math.toRadians(angle);
        float dx = (float) Math.cos(rad) * bounds.width() / 2.0F;
        float dy = (float) Math.sin(rad) * bounds.height() / 2.0F;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        fillPaint.setShader(new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, from, to, Shader.TileMode.CLAMP));
        invalidateSelf();
    }

    private float cornerRadius() {
        return pill ? Math.min(rect.width(), rect.height()) / 2.0F : radius;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        refresh();
    }

    @Override
    public void draw(Canvas canvas) {
        float corner = cornerRadius();
        canvas.drawRoundRect(rect, corner, corner, fillPaint);
        if (strokeWidth > 0.0F) {
            canvas.drawRoundRect(rect, corner, corner, strokePaint);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        float corner = pill ? Math.min(bounds.width(), bounds.height()) / 2.0F : radius;
        outline.setRoundRect(bounds, corner);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setCornerRadius(int radius) {
        this.radius = radius;
        invalidateSelf();
    }

    /** Casts a soft dark shadow under the shape; alpha is the shadow's opacity (0-255). */
    public void setShadowSize(int alpha) {
        fillPaint.setShadowLayer(Math.max(1.0F, strokeWidth * 2.0F), 0.0F, strokeWidth, alpha << 24);
        invalidateSelf();
    }

    public void setAngle(int angle) {
        this.angle = angle;
        refresh();
    }
}

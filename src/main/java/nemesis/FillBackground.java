package nemesis;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** A screen's shade: kind 1 darkens the wallpaper towards the top and the bottom (status bar and dock); else a flat dim. */
public final class FillBackground extends Drawable {
    public final int kind;
    public final Paint paint = new Paint();

    public FillBackground(int kind) {
        this.kind = kind;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (kind == 1) {
            paint.setShader(new LinearGradient(0f, bounds.top, 0f, bounds.bottom,
                    new int[]{1711276032, 0, 0, -1442840576}, new float[]{0f, 0.18f, 0.7f, 1f}, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(1711276032);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

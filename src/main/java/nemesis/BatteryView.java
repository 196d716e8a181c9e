package nemesis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Status bar battery: an outline filled to the level; green while charging, red when low. */
public final class BatteryView extends View {
    public int level = 100;
    public boolean charging;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public BatteryView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(UiUtils.dpToPx(13f, getContext()), UiUtils.dpToPx(6.5f, getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float stroke = Math.max(1f, h / 10f);
        float tip = w * 0.08f;
        float body = w - tip;
        float r = h * 0.22f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(-1711276033);
        rect.set(stroke / 2f, stroke / 2f, body - stroke / 2f, h - stroke / 2f);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setStyle(Paint.Style.FILL);
        rect.set(body, h * 0.3f, w, h * 0.7f);
        canvas.drawRect(rect, paint);
        paint.setColor(charging ? -9707882 : level <= 20 ? -1754827 : -1);
        float inset = stroke * 1.8f;
        float fill = (body - inset * 2f) * Math.max(0, Math.min(100, level)) / 100f;
        rect.set(inset, inset, inset + fill, h - inset);
        canvas.drawRoundRect(rect, r / 2f, r / 2f, paint);
    }
}

package nemesis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Status bar: the wifi signal, three arcs over a dot; PhoneOverlay hides it while wifi is off. */
public final class SignalView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignalView(Context context) {
        super(context);
        paint.setColor(-1);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(UiUtils.dpToPx(9f, getContext()), UiUtils.dpToPx(7f, getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float cx = w / 2f;
        float stroke = Math.max(1f, h / 8f);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, h - stroke, stroke, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (int i = 1; i <= 3; i++) {
            float r = (h - stroke) * i / 3f;
            RectF oval = new RectF(cx - r, h - stroke - r, cx + r, h - stroke + r);
            canvas.drawArc(oval, 225f, 90f, false, paint);
        }
    }
}

package nemesis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** Status bar: the mobile network, four rising bars. */
public final class WifiView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WifiView(Context context) {
        super(context);
        paint.setColor(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(UiUtils.dpToPx(9f, getContext()), UiUtils.dpToPx(6f, getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float bar = w / 4f;
        for (int i = 0; i < 4; i++) {
            float top = h - h * (i + 1) / 4f;
            canvas.drawRect(i * bar + bar * 0.15f, top, (i + 1) * bar - bar * 0.15f, h, paint);
        }
    }
}

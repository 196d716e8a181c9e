package nemesis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** Status bar: the dot that says a notification is waiting, drawn at the start of its space. */
public final class NotificationIcon extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NotificationIcon(Context context) {
        super(context);
        paint.setColor(-10758518);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = UiUtils.dpToPx(2.5f, getContext());
        canvas.drawCircle(r + 1f, getHeight() / 2f, r, paint);
    }
}

package nemesis;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/** A view whose content pinches in and out: ZoomListener (kind 0) changes its controller's viewport scale. */
public class ZoomableView extends View {
    public final Controller controller = new Controller();
    public final ScaleGestureDetector scaleDetector;

    /** Holds the viewport, null until there is content to show. */
    public static final class Controller {
        public Viewport viewport;
    }

    public ZoomableView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ZoomListener(this, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Viewport viewport = controller.viewport;
        if (viewport != null) {
            canvas.scale(viewport.scale, viewport.scale, getWidth() / 2f, getHeight() / 2f);
        }
    }
}

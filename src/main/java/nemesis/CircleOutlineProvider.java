package nemesis;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** A round outline over the view's square, so its elevation shadow is a circle. */
public final class CircleOutlineProvider extends ViewOutlineProvider {

    @Override
    public void getOutline(View view, Outline outline) {
        int size = Math.min(view.getWidth(), view.getHeight());
        outline.setOval(0, 0, size, size);
    }
}

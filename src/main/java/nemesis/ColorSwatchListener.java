package nemesis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A pick among swatches: 3 a wallpaper thumbnail (target the PhoneOverlay, views the thumbnails' row),
 * 5 an avatar colour (target the int[1] holding the choice, views the rings around each colour).
 */
public final class ColorSwatchListener implements View.OnClickListener {
    public final Object target;
    public final int index;
    public final Object views;
    public final int kind;

    public ColorSwatchListener(Object target, int index, Object views, int kind) {
        this.target = target;
        this.index = index;
        this.views = views;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 3) {
            PhoneOverlay overlay = (PhoneOverlay) target;
            overlay.setWallpaper(index);
            LinearLayout row = (LinearLayout) views;
            for (int i = 0; i < row.getChildCount(); i++) {
                View thumb = row.getChildAt(i);
                if (thumb instanceof FrameLayout) {
                    overlay.styleSelected((FrameLayout) thumb, Integer.valueOf(index).equals(thumb.getTag()));
                }
            }
            return;
        }
        ((int[]) target)[0] = index;
        View[] rings = (View[]) views;
        for (int i = 0; i < rings.length; i++) {
            if (rings[i] != null) rings[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

package nemesis;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenviza.game.gui.mobilemenu.RadarMapView;

/** The radar map's gestures: a drag pans the map, a tap is told to the tap listener in world coordinates. */
public final class MapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RadarMapView view;

    public MapGestureListener(RadarMapView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        view.offsetX -= distanceX;
        view.offsetY -= distanceY;
        view.clampOffsets();
        view.invalidate();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        MapClickListener listener = view.tapListener;
        if (listener == null || !view.hasBitmap()) {
            return false;
        }
        float[] world = RadarMapView.screenToMap(view, e.getX(), e.getY());
        listener.onMapClick(world[0], world[1]);
        return true;
    }
}

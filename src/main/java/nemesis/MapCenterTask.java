package nemesis;

import com.fenviza.game.gui.mobilemenu.RadarMapView;

/** Map work: 0 centers the map on a point, 1 redraws it every second while the app is open, 2 zooms by a factor (x). */
public final class MapCenterTask implements Runnable {
    public final MapsController maps;
    public final float x;
    public final float y;
    public final int kind;

    public MapCenterTask(MapsController maps, float x, float y) {
        this(maps, x, y, 0);
    }

    public MapCenterTask(MapsController maps, float x, float y, int kind) {
        this.maps = maps;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RadarMapView map = maps.mapView;
        switch (kind) {
            case 1:
                if (!maps.refreshPosted) return;
                if (map != null) map.invalidate();
                maps.host.postDelayed(this, 1000L);
                return;
            case 2:
                if (map != null) map.zoomBy(x);
                return;
            default:
                if (map == null) return;
                map.focusX = x;
                map.focusY = y;
                map.centerOnFocus();
                return;
        }
    }
}

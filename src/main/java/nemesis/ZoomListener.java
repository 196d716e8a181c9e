/*
 * Pinch-zoom listener shared by two views and selected by mode. Mode 0 multiplies a ZoomableView's
 * viewport scale by the gesture factor and clamps it to 0.03 to 0.6, e.g. 0.5 × 1.5 = 0.75 becomes
 * 0.6. Other modes clamp a RadarMapView scale to its limits and zoom about the finger focus mapped
 * into map coordinates.
 */
package nemesis;

import android.view.ScaleGestureDetector;
import android.view.View;

import com.fenviza.game.gui.mobilemenu.RadarMapView;

public final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final View view;
    public final int mode;

    public ZoomListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleDetector) {
        switch (mode) {
            case 0: {
                ZoomableView zoomableView = (ZoomableView) view;

                Viewport viewport = zoomableView.controller.viewport;
                if (viewport == null) {
                    // Returning false leaves the event unhandled, so the detector keeps
                    // accumulating the scale factor until a viewport exists.
                    return false;
                }

                viewport.scale *= scaleDetector.getScaleFactor();

                viewport.scale = Math.max(0.03f, Math.min(0.6f, viewport.scale));

                zoomableView.invalidate();
                return true;
            }
            default: {
                RadarMapView radarMapView = (RadarMapView) view;

                float s = radarMapView.scale;
                s *= scaleDetector.getScaleFactor();
                s = RadarMapView.clamp(s, radarMapView.minScale, radarMapView.maxScale);

                // The matrix is refreshed before it is inverted so the focus point maps through
                // the current transform.
                radarMapView.updateMatrix();
                radarMapView.drawMatrix.invert(radarMapView.inverseMatrix);

                float[] pts = new float[2];
                pts[0] = scaleDetector.getFocusX();
                pts[1] = scaleDetector.getFocusY();

                radarMapView.inverseMatrix.mapPoints(pts);

                radarMapView.zoomAt(s, pts[0], pts[1]);

                radarMapView.invalidate();
                return true;
            }
        }
    }
}

package nemesis;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenviza.game.gui.mobilemenu.RadarMapView;
import com.jalnozo.devtech.NvEventQueueActivity;

/** The phone's maps app: the radar map, its zoom buttons, and a place to center once the map exists. */
public final class MapsController {
    public final NvEventQueueActivity activity;
    public final FrameLayout container;
    public final Handler host = new Handler(Looper.getMainLooper());
    public final Runnable refreshTask = new MapCenterTask(this, 0f, 0f, 1);
    public RadarMapView mapView;
    public boolean refreshPosted;
    public boolean pendingCenter;
    // Whether a tap on the map set the game's waypoint (the next tap clears it).
    public boolean waypointSet;
    public float pendingX;
    public float pendingY;

    public MapsController(NvEventQueueActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public final FrameLayout createZoomButton(int icon, String label, float factor) {
        FrameLayout button = new FrameLayout(activity);
        button.setContentDescription(label);
        button.addView(UiUtils.createIconView(activity, icon, -1183250),
                new FrameLayout.LayoutParams(UiUtils.dpToPx(12f, activity), UiUtils.dpToPx(12f, activity), Gravity.CENTER));
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(28f, activity)));
        button.setOnClickListener(new RunnableClickListener(3, new MapCenterTask(this, factor, 0f, 2)));
        button.setOnTouchListener(new PressEffect());
        return button;
    }
}

package nemesis;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** The video surface of a view that renders through a SurfaceTexture; each new surface goes to the listening players (DispatchTask3 kind 21). */
public final class MediaEngineHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<PlayerHolder> listeners = new CopyOnWriteArrayList<>();
}

package nemesis;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.SurfaceView;

/** The phone's repeating work: 0 the camera's preview frames, 1 the status bar clock, 2 the battery and signal icons. */
public final class PhoneTask implements Runnable {
    public final PhoneOverlay overlay;
    public final int kind;

    public PhoneTask(PhoneOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PhoneOverlay o = overlay;
        switch (kind) {
            case 0:
                // Copies the game's surface into the back buffer, then shows it; again while the camera is open.
                if (!o.cameraActive) return;
                if (o.isSurfaceReady() && o.cameraBuffer != null) {
                    SurfaceView view = o.cameraSurface;
                    Rect crop = PhoneOverlay.cropRect(view.getWidth(), view.getHeight());
                    Bitmap target = o.cameraBuffer;
                    try {
                        PixelCopy.request(view, crop, target, result -> {
                            if (result != PixelCopy.SUCCESS || !o.cameraActive) return;
                            Bitmap shown = o.cameraFrame;
                            o.cameraFrame = target;
                            o.cameraBuffer = shown;
                            o.cameraPreview.setImageBitmap(target);
                        }, o.handler);
                    } catch (Throwable ignored) {}
                }
                o.handler.postDelayed(this, 66L);
                return;
            case 1:
                // The clock, at the next minute.
                if (!o.isHomeVisible()) return;
                o.updateClock();
                long now = System.currentTimeMillis();
                o.handler.postDelayed(this, 60000L - now % 60000L + 50L);
                return;
            default:
                // Battery, charging, wifi and silent icons.
                if (!o.isHomeVisible()) return;
                o.updateClock();
                o.handler.postDelayed(this, 15000L);
                return;
        }
    }
}

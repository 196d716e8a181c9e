/*
 * Holds the activity, size, MIME type and density for a capture. Each lifecycle call becomes a
 * CaptureAction with its own code, posted to the activity's UI thread: 0 start, 1 resume, 2 stop,
 * 3 pause. A call made on the UI thread runs its action at once; a call from any other thread
 * returns after posting. Actions posted from one thread run in order. This class's own methods
 * never write the mutable capture fields.
 */
package nemesis;

import android.app.Activity;
import android.app.Presentation;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.os.HandlerThread;
import android.webkit.WebView;

import com.jalnozo.devtech.NvEventQueueActivity;

public final class ScreenCaptureSession implements VideoMaterial {
    public final Activity activity;
    public final int width;
    public final String mimeType;
    public final int height;
    public final int dpi;

    public FrameHandler frameHandler;
    public ImageReader imageReader;
    public HandlerThread handlerThread;
    public VirtualDisplay virtualDisplay;
    public Presentation presentation;
    public WebView webView;

    public ScreenCaptureSession(NvEventQueueActivity nvEventQueueActivity, int width, String mimeType, int height, int dpi) {
        this.activity = nvEventQueueActivity;
        this.width = width;
        this.mimeType = mimeType;
        this.height = height;
        this.dpi = dpi;
    }

    @Override
    public final void resume() {
        activity.runOnUiThread(new CaptureAction(this, 1));
    }

    @Override
    public final void pause() {
        activity.runOnUiThread(new CaptureAction(this, 3));
    }

    @Override
    public final void start() {
        activity.runOnUiThread(new CaptureAction(this, 0));
    }

    @Override
    public final void stop() {
        activity.runOnUiThread(new CaptureAction(this, 2));
    }
}

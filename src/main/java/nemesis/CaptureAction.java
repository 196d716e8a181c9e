package nemesis;

import android.app.Presentation;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.WebView;

import com.fenviza.game.gui.video.VideoMaterialManager;

/**
 * ScreenCaptureSession's lifecycle steps on the UI thread: 0 start, 1 resume, 2 stop, 3 pause.
 * The session's fields hold what VideoMaterialManager passes: width the material id, mimeType the
 * material's address, height and dpi the engine's two frame sizes (height, then width). Started, the
 * address is shown in a private virtual display whose frames an image reader hands to the engine.
 */
public final class CaptureAction implements Runnable {
    public final ScreenCaptureSession session;
    public final int kind;

    public CaptureAction(ScreenCaptureSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScreenCaptureSession s = session;
        switch (kind) {
            case 0:
                start(s);
                return;
            case 1:
                if (s.webView != null) {
                    s.webView.onResume();
                }
                return;
            case 2:
                stop(s);
                return;
            default:
                if (s.webView != null) {
                    s.webView.onPause();
                }
        }
    }

    private static void start(ScreenCaptureSession s) {
        if (s.virtualDisplay != null || s.activity.isFinishing()) {
            return;
        }
        int materialId = s.width;
        int frameWidth = Math.max(1, s.dpi);
        int frameHeight = Math.max(1, s.height);
        try {
            s.handlerThread = new HandlerThread(String.valueOf(s.mimeType));
            s.handlerThread.start();
            s.imageReader = ImageReader.newInstance(frameWidth, frameHeight, PixelFormat.RGBA_8888, 2);
            s.frameHandler = new FrameHandler(materialId);
            s.imageReader.setOnImageAvailableListener(s.frameHandler, new Handler(s.handlerThread.getLooper()));
            DisplayManager displays = s.activity.getSystemService(DisplayManager.class);
            int density = s.activity.getResources().getDisplayMetrics().densityDpi;
            s.virtualDisplay = displays.createVirtualDisplay(String.valueOf(s.mimeType), frameWidth, frameHeight,
                    density, s.imageReader.getSurface(), 0);
            s.presentation = new Presentation(s.activity, s.virtualDisplay.getDisplay());
            s.webView = new WebView(s.presentation.getContext());
            s.webView.getSettings().setJavaScriptEnabled(true);
            s.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            s.presentation.setContentView(s.webView);
            s.presentation.show();
            s.webView.loadUrl(s.mimeType);
        } catch (Throwable error) {
            stop(s);
            VideoMaterialManager.nativeOnVideoError(materialId);
        }
    }

    private static void stop(ScreenCaptureSession s) {
        if (s.presentation != null) {
            s.presentation.dismiss();
            s.presentation = null;
        }
        if (s.webView != null) {
            s.webView.destroy();
            s.webView = null;
        }
        if (s.virtualDisplay != null) {
            s.virtualDisplay.release();
            s.virtualDisplay = null;
        }
        if (s.imageReader != null) {
            s.imageReader.close();
            s.imageReader = null;
        }
        if (s.handlerThread != null) {
            s.handlerThread.quitSafely();
            s.handlerThread = null;
        }
        s.frameHandler = null;
    }
}

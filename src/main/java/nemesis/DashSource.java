package nemesis;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A DASH media source's manifest side: the loaded manifest, its reload state, the clock offset
 * read from the manifest's UTC timing, and the loader that runs its loads.
 */
public final class DashSource {
    /** How often a load of a data type is retried before the error is reported. */
    public static final class ErrorPolicy {
        public int getMinimumRetryCount(int dataType) {
            return dataType == 7 ? 6 : 3;
        }
    }

    /** Runs loads one at a time on its own thread and reports their end on the source's handler. */
    public static final class ManifestLoader {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
        public Handler handler;

        public void startLoading(LoadTask task, LoaderCallback callback, int defaultMinRetryCount) {
            final long startMs = SystemClock.elapsedRealtime();
            executor.execute(() -> {
                try {
                    task.load();
                    long now = SystemClock.elapsedRealtime();
                    handler.post(() -> callback.onLoadCompleted(task, now, now - startMs));
                } catch (IOException e) {
                    long now = SystemClock.elapsedRealtime();
                    handler.post(() -> callback.onLoadError(task, now, now - startMs, e, 1));
                }
            });
        }
    }

    public final ErrorPolicy errorPolicy = new ErrorPolicy();
    public final LoadEventDispatcher eventDispatcher = new LoadEventDispatcher();
    public Handler handler;
    public DataReader dataSource;
    public ManifestLoader loader;
    public final Object manifestUriLock = new Object();
    public Runnable refreshManifestRunnable;
    public Manifest manifest;
    public Uri manifestUri;
    public IOException manifestFatalError;
    public boolean manifestLoadPending;
    public long manifestLoadStartTimestampMs;
    public long manifestLoadEndTimestampMs;
    public long expiredManifestPublishTimeUs = -9223372036854775807L;
    public long elapsedRealtimeOffsetMs = -9223372036854775807L;
    public int staleManifestReloadAttempt;
    public int firstPeriodId;

    public void onManifestLoadCanceled(ParsedLoadable loadable) {
        eventDispatcher.loadCanceled(new LoadEventInfo(loadable.dataSource.lastResponseHeaders), loadable.type);
    }

    /** Without an NTP answer the device's clock stands: the manifest is processed with it. */
    public void loadNtpTimeOffset() {
        processManifest(true);
    }

    /** Takes the manifest in; a live one is reloaded after its minimum update period (5 s when it gives none). */
    public void processManifest(boolean scheduleRefresh) {
        if (manifest == null || !manifest.dynamic || !scheduleRefresh || refreshManifestRunnable == null) {
            return;
        }
        long delayMs = manifest.minUpdatePeriodMs > 0 ? manifest.minUpdatePeriodMs : 5000;
        long nextLoadTimestampMs = manifestLoadStartTimestampMs + delayMs;
        handler.postDelayed(refreshManifestRunnable, Math.max(0, nextLoadTimestampMs - SystemClock.elapsedRealtime()));
    }
}

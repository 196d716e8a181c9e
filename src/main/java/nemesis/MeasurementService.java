package nemesis;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The measurement service's upload side: the queue of batches, the apps whose queues are to be sent
 * next, and when the next upload is due (0: none while the queue is empty).
 */
public final class MeasurementService {
    public static final long UPLOAD_INTERVAL_MS = 3600000;

    public final TaskExecutor scheduler;
    public final AnalyticsLogger logger = new AnalyticsLogger();
    public final FeatureFlags config = new FeatureFlags();
    public final MeasurementDatabase database = new MeasurementDatabase();
    public final NetworkConnectivity networkMonitor;
    public final ArrayDeque<String> appsToUpload = new ArrayDeque<>();
    public final ArrayList<Runnable> pendingWork = new ArrayList<>();
    public boolean initialized;
    public boolean uploading;
    public long nextUploadAtMs;

    public MeasurementService(Context context, TaskExecutor scheduler) {
        this.networkMonitor = new NetworkConnectivity(context);
        this.scheduler = scheduler;
    }

    public static void ensureInitialized(Object component) {
        HostComponent.ensureInitialized(component);
    }

    public TaskExecutor getScheduler() {
        return scheduler;
    }

    public AnalyticsLogger getLogger() {
        return logger;
    }

    public FeatureFlags getConfig() {
        return config;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    /** The app's queued batches are sent next. */
    public void processQueue(String appId) {
        if (!appsToUpload.contains(appId)) {
            appsToUpload.add(appId);
        }
    }

    /** With batches queued the next upload is due an interval from now; with none, no upload is due. */
    public void updateUploadSchedule() {
        nextUploadAtMs = database.isEmpty() ? 0 : SystemClock.elapsedRealtime() + UPLOAD_INTERVAL_MS;
    }

    /** Runs the work that waited for the upload to end. */
    public void flushPendingWork() {
        ArrayList<Runnable> work = new ArrayList<>(pendingWork);
        pendingWork.clear();
        for (Runnable runnable : work) {
            runnable.run();
        }
    }
}

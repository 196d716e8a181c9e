package nemesis;

/**
 * The measurement service's upload side.
 */
public final class MeasurementService {
    public final MeasurementDatabase database = new MeasurementDatabase();
    public NetworkStateMonitor networkMonitor;
    public boolean uploading;

    public static void ensureInitialized(Object component) {
    }

    public TaskExecutor getScheduler() {
        return null;
    }

    public AnalyticsLogger getLogger() {
        return null;
    }

    public FeatureFlags getConfig() {
        return null;
    }

    public void checkInitialized() {
    }

    public void processQueue(String appId) {
    }

    public void updateUploadSchedule() {
    }

    public void flushPendingWork() {
    }
}

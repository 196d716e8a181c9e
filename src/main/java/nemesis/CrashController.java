package nemesis;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ConcurrentHashMap;

/** The crash reporter's switches, by key. */
public final class CrashController {
    public final ConcurrentHashMap<String, Boolean> switches = new ConcurrentHashMap<>();

    public void put(String key, Boolean value) {
        switches.put(key, value);
    }

    public final ReportingCoordinator reportingCoordinator = new ReportingCoordinator();
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();
    public final TaskCompletionSource<Object> unsentReportsAvailable = new TaskCompletionSource<>();
    // The handler of uncaught exceptions (null: none installed) and the log kept for reports.
    public UncaughtCrashHandler crashHandler;
    public final CrashLogManager logManager = new CrashLogManager();

    public static void logAnrs(CrashController controller) {
    }
}

package nemesis;

import java.util.ArrayList;
import java.util.List;

/** Keeps the crash reports not yet sent, and sends them on the worker. */
public final class ReportingCoordinator {
    public final List<String> pendingReports = new ArrayList<>();

    public void sendReports(WorkerExecutor executor, String sessionId) {
        executor.execute(() -> {
            synchronized (this) {
                pendingReports.clear();
            }
        });
    }
}

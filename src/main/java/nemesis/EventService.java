package nemesis;

import android.os.Bundle;

/** The measurement service's event side: its events go to the app's event log, on its scope's executor. */
public final class EventService {
    public final HostComponent host;

    public EventService(HostComponent host) {
        this.host = host;
    }

    public TaskExecutor scheduler() {
        return host.executor;
    }

    public void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean intercept, long timestamp) {
        if (host.isSuspended()) {
            return;
        }
        EventLogger.logEvent(AppContextHolder.context, name, params);
    }
}

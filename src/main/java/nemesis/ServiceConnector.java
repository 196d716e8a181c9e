package nemesis;

import android.os.SystemClock;

/** The client's connection to the measurement service: its scope, the service once bound, and when it was last used. */
public final class ServiceConnector {
    public final Object host;
    public PropertyService service;
    public long lastActivity;

    public ServiceConnector(Object host) {
        this.host = host;
    }

    public void recordActivity() {
        lastActivity = SystemClock.elapsedRealtime();
    }
}

package nemesis;

import android.os.IBinder;

/** The calling side of the client telemetry service's binder. */
public final class TelemetryServiceProxy extends ServiceBinderBase {
    public TelemetryServiceProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}

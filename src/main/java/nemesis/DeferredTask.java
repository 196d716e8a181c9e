package nemesis;

import android.os.Bundle;

/** Kind 12: logs an event on the measurement service's executor, timed when it runs. */
public final class DeferredTask implements Runnable {
    public final EventService service;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final int kind;

    public DeferredTask(EventService service, String origin, String name, Bundle params, int kind) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        service.host.clock.getClass();
        service.logEvent(origin, name, params, true, true, System.currentTimeMillis());
    }
}

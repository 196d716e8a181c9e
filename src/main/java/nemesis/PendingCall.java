package nemesis;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** Run under the store's guard while offline: schedules the context's next upload attempt. */
public final class PendingCall implements SynchronizationGuard.CriticalSection {
    public final ConnectionHandler session;
    public final TransportContext call;
    public final int attempt;

    public PendingCall(ConnectionHandler session, TransportContext call, int attempt) {
        this.session = session;
        this.call = call;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        session.nameEntry.schedule(call, attempt + 1);
        return null;
    }
}

package nemesis;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

/** A transport to one destination (call, the transport context) that schedules events for upload. */
public final class ClientHolder {
    public final Transport transport;
    public final Object call;

    public ClientHolder(Transport transport, Object call) {
        this.transport = transport;
        this.call = call;
    }

    public void schedule(Event event, TransportScheduleCallback callback) {
        this.transport.schedule(event, callback);
    }
}

package nemesis;

import android.content.Context;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;

/**
 * Uploads the stored events of a transport context to its backend: the store (source) is read and
 * updated under the guard (tag), and the scheduler (nameEntry) runs the next attempt.
 */
public final class ConnectionHandler {
    public final Context context;
    public final BackendRegistry backends;
    public final EventStore source;
    public final WorkScheduler nameEntry;
    public final SynchronizationGuard tag;
    public final Clock clock;

    public ConnectionHandler(Context context, BackendRegistry backends, EventStore source, WorkScheduler nameEntry, SynchronizationGuard tag, Clock clock) {
        this.context = context;
        this.backends = backends;
        this.source = source;
        this.nameEntry = nameEntry;
        this.tag = tag;
        this.clock = clock;
    }

    /**
     * Sends one batch of the context's events. A transient failure keeps the batch and schedules
     * the next attempt; otherwise the batch is dropped from the store (sent, or refused for good),
     * and a context with events left is scheduled again at once.
     */
    public void process(final TransportContext call, final int attempt) {
        TransportBackend backend = backends.get(call.getBackendName());
        final Iterable<PersistedEvent> batch = tag.runCriticalSection(() -> source.loadBatch(call));
        if (!batch.iterator().hasNext()) {
            return;
        }
        final BackendResponse response;
        if (backend == null) {
            // No backend knows the context: its events can never be sent.
            response = BackendResponse.fatalError();
        } else {
            ArrayList<EventInternal> events = new ArrayList<>();
            for (PersistedEvent event : batch) {
                events.add(event.getEvent());
            }
            response = backend.send(BackendRequest.builder().setEvents(events).setExtras(call.getExtras()).build());
        }
        tag.runCriticalSection(() -> {
            if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
                source.recordFailure(batch);
                nameEntry.schedule(call, attempt + 1);
            } else {
                source.recordSuccess(batch);
                if (response.getStatus() == BackendResponse.Status.OK) {
                    source.recordNextCallTime(call, clock.getTime() + response.getNextRequestWaitMillis());
                }
                if (source.hasPendingEventsFor(call)) {
                    nameEntry.schedule(call, 1, true);
                }
            }
            return null;
        });
    }
}

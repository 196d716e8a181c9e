package nemesis;

import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArrayList;

/** Sends the player's events to its listeners, keeping the time of the last event of each id. */
public final class EventSender {
    public final PeriodQueue periods = new PeriodQueue();
    public final SparseArray<Object> eventTimes = new SparseArray<>();
    public final CopyOnWriteArrayList<PairConsumer> listeners = new CopyOnWriteArrayList<>();

    /** Now, in the period {@code periodId} (null: none). */
    public Object eventTime(PeriodId periodId) {
        return Pair.create(SystemClock.elapsedRealtime(), periodId);
    }

    public void send(Object eventTime, int eventId, Object event) {
        eventTimes.put(eventId, eventTime);
        send(eventId, event);
    }

    public void send(int eventId, Object event) {
        for (PairConsumer listener : listeners) {
            listener.accept(eventId, event);
        }
    }
}

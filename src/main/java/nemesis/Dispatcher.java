package nemesis;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/** Hands out sessions on its looper while it is prepared (refCount above 0). */
public final class Dispatcher {
    public int refCount;
    public Looper looper;
    public final Set<Registration> registrations = new HashSet<>();

    /** A session for {@code config} on {@code looper}, told to {@code subscriber}. */
    public Object acquire(Looper looper, Object config, Subscriber subscriber, boolean placeholder) {
        Object session = config;
        if (subscriber != null) {
            subscriber.onAcquired(session);
        }
        return session;
    }
}

package nemesis;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A set filled from providers: the providers wait until the first read, which takes their values. */
public final class PendingQueue implements Provider {
    public volatile Set<Object> values = null;
    public final Set<Provider> waiting = Collections.newSetFromMap(new ConcurrentHashMap<>());

    @Override
    public Object get() {
        if (values == null) {
            synchronized (this) {
                if (values == null) {
                    Set<Object> filled = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    for (Provider provider : waiting) {
                        filled.add(provider.get());
                    }
                    values = filled;
                    waiting.clear();
                }
            }
        }
        return Collections.unmodifiableSet(new HashSet<>(values));
    }
}

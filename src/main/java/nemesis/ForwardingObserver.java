package nemesis;

import java.util.concurrent.atomic.AtomicReference;

/** An observer between a source and its downstream observer: keeps the source's subscription. */
public final class ForwardingObserver {
    public final Object downstream;
    public final AtomicReference<SubscriptionHandle> upstream = new AtomicReference<>();

    public ForwardingObserver(Object downstream) {
        this.downstream = downstream;
    }
}

package nemesis;

/** An observer between a source and its downstream observer: keeps the source's subscription. */
public final class ForwardingObserver {
    public final Object downstream;
    public final SubscriptionSlot upstream = new SubscriptionSlot();

    public ForwardingObserver(Object downstream) {
        this.downstream = downstream;
    }
}

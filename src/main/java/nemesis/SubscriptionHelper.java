package nemesis;

/** Sets an observer's subscription once; a second one is cancelled. */
public final class SubscriptionHelper {
    private SubscriptionHelper() {
    }

    public static boolean attach(ForwardingObserver observer, SubscriptionHandle handle) {
        return Subscriptions.setOnce(observer.upstream, handle);
    }
}

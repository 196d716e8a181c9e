package nemesis;

/** Sets a holder's subscription once: a second one is disposed. */
public final class Subscriptions {
    private Subscriptions() {
    }

    public static boolean setOnce(SubscriptionSlot ref, SubscriptionHandle subscription) {
        if (subscription == null) {
            throw new NullPointerException("subscription is null");
        }
        if (!ref.compareAndSet(null, subscription)) {
            subscription.dispose();
            return false;
        }
        return true;
    }
}

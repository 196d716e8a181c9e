package nemesis;

import java.util.concurrent.atomic.AtomicReference;

/** Sets a holder's subscription once: a second one is disposed. */
public final class Subscriptions {
    private Subscriptions() {
    }

    public static boolean setOnce(SubscriptionSlot slot, SubscriptionHandle subscription) {
        return set(slot, subscription);
    }

    public static boolean setOnce(SubscriptionHolder holder, SubscriptionHandle subscription) {
        return set(holder, subscription);
    }

    private static boolean set(AtomicReference<SubscriptionHandle> ref, SubscriptionHandle subscription) {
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

package nemesis;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the one subscription of an observer. */
public final class SubscriptionSlot extends AtomicReference<SubscriptionHandle> {
}

package nemesis;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the one subscription of a forwarding observer. */
public final class SubscriptionHolder extends AtomicReference<SubscriptionHandle> {
}

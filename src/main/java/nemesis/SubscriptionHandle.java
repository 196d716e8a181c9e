package nemesis;

/** A subscription that its holder can cancel. */
public interface SubscriptionHandle {
    void dispose();
}

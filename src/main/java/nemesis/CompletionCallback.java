package nemesis;

/** Observes work that yields no value: its subscription, then an error or its completion. */
public interface CompletionCallback {
    void onSubscribe(SubscriptionHandle handle);

    void onError(Throwable error);

    void onComplete();
}

package nemesis;

/** Observes a stream of results: its subscription, each value, then an error or the end. */
public interface ResultObserver {
    void onSubscribe(SubscriptionHandle handle);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}

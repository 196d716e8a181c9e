package nemesis;

/** Receives a source's subscription, its values, and its end (an error or completion). */
public interface EventObserver {
    void onSubscribe(SubscriptionHandle subscription);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}

package nemesis;

/** A source of one value: the observer gets it (onNext, then onComplete) or an error. */
public interface SingleSource {
    void subscribe(ResultObserver observer);
}

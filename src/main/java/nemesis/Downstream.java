package nemesis;

/** Receives what a source emits: its items in order, then either its completion or its error. */
public interface Downstream {
    void onNext(Object item);

    void onError(Throwable error);

    void onComplete();
}

package nemesis;

import java.util.NoSuchElementException;

/** The one value of an Observable: an error when it gives none (kind 1: required) or more than one. */
public final class SingleFromSource implements SingleSource {
    public final Observable source;
    public final int kind;

    public SingleFromSource(Observable source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void subscribe(ResultObserver observer) {
        source.subscribe(new ResultObserver() {
            SubscriptionHandle handle;
            Object value;
            boolean done;

            @Override
            public void onSubscribe(SubscriptionHandle handle) {
                this.handle = handle;
                observer.onSubscribe(handle);
            }

            @Override
            public void onNext(Object item) {
                if (done) {
                    return;
                }
                if (value != null) {
                    done = true;
                    if (handle != null) {
                        handle.dispose();
                    }
                    observer.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                    return;
                }
                value = item;
            }

            @Override
            public void onError(Throwable error) {
                if (done) {
                    Preconditions2.reportError(error);
                    return;
                }
                done = true;
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                if (done) {
                    return;
                }
                done = true;
                if (value == null && kind == 1) {
                    observer.onError(new NoSuchElementException());
                    return;
                }
                if (value != null) {
                    observer.onNext(value);
                }
                observer.onComplete();
            }
        });
    }
}

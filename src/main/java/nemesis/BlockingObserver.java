package nemesis;

import java.util.concurrent.CountDownLatch;

/** Keeps the last value its source gave; blockingGet waits for the source to end and hands it back. */
public final class BlockingObserver implements ResultObserver {
    public final int kind;
    public final CountDownLatch done = new CountDownLatch(1);
    public volatile SubscriptionHandle handle;
    public volatile Object value;
    public volatile Throwable error;

    public BlockingObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSubscribe(SubscriptionHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onNext(Object value) {
        this.value = value;
    }

    @Override
    public void onError(Throwable error) {
        this.value = null;
        this.error = error;
        done.countDown();
    }

    @Override
    public void onComplete() {
        done.countDown();
    }

    public Object blockingGet() {
        try {
            done.await();
        } catch (InterruptedException e) {
            SubscriptionHandle current = handle;
            if (current != null) {
                current.dispose();
            }
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        if (error != null) {
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        }
        return value;
    }
}

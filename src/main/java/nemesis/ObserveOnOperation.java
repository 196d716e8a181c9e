package nemesis;

/** Subscribes to its source on the scheduler and tells the observer, in order, on the target. */
public final class ObserveOnOperation extends Observable {
    public final Observable source;
    public final SchedulerHandle scheduler;
    public final WorkerTarget target;

    public ObserveOnOperation(Observable source, SchedulerHandle scheduler, WorkerTarget target) {
        this.source = source;
        this.scheduler = scheduler;
        this.target = target;
    }

    @Override
    public void subscribeActual(ResultObserver observer) {
        ResultObserver onTarget = new ResultObserver() {
            @Override
            public void onSubscribe(SubscriptionHandle handle) {
                target.post(() -> observer.onSubscribe(handle));
            }

            @Override
            public void onNext(Object value) {
                target.post(() -> observer.onNext(value));
            }

            @Override
            public void onError(Throwable error) {
                target.post(() -> observer.onError(error));
            }

            @Override
            public void onComplete() {
                target.post(observer::onComplete);
            }
        };
        scheduler.schedule(() -> source.subscribe(onTarget));
    }
}

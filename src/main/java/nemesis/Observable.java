/*
 * Base for a push-style source: subclasses supply subscribeActual, and subscribe wraps it with
 * error handling. The other methods build derived operations, such as switching to the default
 * scheduler or converting to a single-value source, or attach a blocking observer.
 */
package nemesis;

public abstract class Observable {
    public final ObserveOnOperation observeOn(WorkerTarget target) {
        SchedulerHandle scheduler = Preconditions3.defaultScheduler;
        return new ObserveOnOperation(this, scheduler, target);
    }

    /**
     * Subscribes a new blocking observer and returns it; the caller reads the outcome from that
     * observer.
     */
    public final BlockingObserver blockingGet() {
        BlockingObserver observer = new BlockingObserver(0);
        subscribe(observer);
        return observer;
    }

    public final void subscribe(ResultObserver observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            // Any other throwable is first passed to throwIfFatal, then reported, before being
            // wrapped.
            FatalErrors.throwIfFatal(th);
            Preconditions2.reportError(th);
            // Wraps the failure so it can leave this method unchecked.
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    public abstract void subscribeActual(ResultObserver observer);

    public final SingleSource toSingle() {
        return new SingleFromSource(this, 1);
    }
}

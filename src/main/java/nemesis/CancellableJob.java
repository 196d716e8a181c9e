/*
 * Extends Cancellable with a cancel that takes a CancellationException and a query for the
 * cancelled state.
 */
package nemesis;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends Cancellable {
    void cancel(CancellationException cancellationException);

    boolean isCancelled();
}

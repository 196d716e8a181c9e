package nemesis;

import java.util.concurrent.CompletableFuture;

/** A future that the code running its work sets with the result or the failure. */
public final class PendingResultFuture extends CompletableFuture<Object> {

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable failure) {
        return completeExceptionally(failure);
    }
}

/*
 * Pending operation carrying a ResultCallback along with the client task revision id handled by
 * its superclass.
 */
package nemesis;

public final class PendingCallback extends PendingOperation {
    public final ResultCallback callback;

    public PendingCallback(int clientTaskRevisionId, ResultCallback callback) {
        super(clientTaskRevisionId);
        this.callback = callback;
    }
}

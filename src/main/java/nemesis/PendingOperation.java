package nemesis;

/** An operation waiting for its answer, under the revision id of the client task that asked for it. */
public abstract class PendingOperation {
    public final int revisionId;

    public PendingOperation(int revisionId) {
        this.revisionId = revisionId;
    }
}

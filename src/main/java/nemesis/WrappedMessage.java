package nemesis;

/** A task completed on a background thread (status 4): carries the completed message to hand on. */
public final class WrappedMessage extends TaskMessage {

    public final TaskMessage inner;

    public WrappedMessage(TaskMessage inner) {
        super(inner.id, (byte) 4, inner.getCount(), inner.getTotal());
        this.inner = inner;
    }
}

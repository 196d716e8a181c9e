package nemesis;

/** A message for a player component, handed to its target. */
public final class MessageQueue {
    /** What handles the message. */
    public interface Target {
        void handle(int what, Object payload) throws PlayerException;
    }

    public final Target target;
    public final int what;
    public final Object payload;

    public MessageQueue(Target target, int what, Object payload) {
        this.target = target;
        this.what = what;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean delivered) {
    }
}

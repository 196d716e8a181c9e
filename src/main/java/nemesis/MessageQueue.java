package nemesis;

/** A message for a player component, handed to its target; whoever sent it may wait until it is processed. */
public final class MessageQueue {
    /** What handles the message. */
    public interface Target {
        void handle(int what, Object payload) throws PlayerException;
    }

    public final Target target;
    public final int what;
    public final Object payload;
    public boolean delivered;
    public boolean processed;

    public MessageQueue(Target target, int what, Object payload) {
        this.target = target;
        this.what = what;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean delivered) {
        this.delivered |= delivered;
        this.processed = true;
        notifyAll();
    }
}

package nemesis;

/** A channel of events: told each event and each result, encodes events into results, and resets. */
public abstract class BaseChannel {
    public final int value;
    public final byte tag;

    public BaseChannel(int value, byte tag) {
        this.value = value;
        this.tag = tag;
    }

    public abstract void onResult(ChannelResult result);

    public abstract void onEvent(Event event);

    public abstract void reset();

    public abstract ChannelResult encode(Event event);
}

/*
 * A BaseChannel whose callbacks and reset do nothing and whose encode ignores the event.
 */
package nemesis;

public final class NullChannel extends BaseChannel {
    public NullChannel(int value, byte tag) {
        super(value, tag);
    }

    @Override
    public final void onResult(ChannelResult result) {
    }

    @Override
    public final void onEvent(Event event) {
    }

    @Override
    public final void reset() {
    }

    /**
     * Every event maps to the same shared ChannelResult.DEFAULT.
     */
    @Override
    public final ChannelResult encode(Event event) {
        return ChannelResult.DEFAULT;
    }
}

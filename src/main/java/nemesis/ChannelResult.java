package nemesis;

/** What a channel makes of an event; DEFAULT when it makes nothing of it. */
public final class ChannelResult {
    public static final ChannelResult DEFAULT = new ChannelResult();
}

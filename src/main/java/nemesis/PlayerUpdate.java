package nemesis;

/** What the playback thread tells the player: its new state and the operations it acknowledges. */
public final class PlayerUpdate {
    public final TimelineUpdate info;
    public int operations;
    public boolean hasReason;
    public int reason;
    public boolean hasState;
    public int state;

    public PlayerUpdate(TimelineUpdate info) {
        this.info = info;
    }
}

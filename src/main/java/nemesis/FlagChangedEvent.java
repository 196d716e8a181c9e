package nemesis;

/** The player's listeners' event for a switched flag (skipping silence), with its new value. */
public final class FlagChangedEvent {
    public final boolean flag;

    public FlagChangedEvent(boolean flag) {
        this.flag = flag;
    }
}

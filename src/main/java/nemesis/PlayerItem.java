package nemesis;

/** An item of the player's playlist, with its timeline. */
public final class PlayerItem {
    public final Object uid;
    public Timeline timeline;

    public PlayerItem(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}

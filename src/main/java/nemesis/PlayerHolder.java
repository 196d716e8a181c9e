package nemesis;

/** The player that the app holds, over its core. */
public final class PlayerHolder {
    public final Player core;

    public PlayerHolder(Player core) {
        this.core = core;
    }
}

package nemesis;

/** A video material played from a local file, through its player. */
public final class LocalVideoMaterial {
    public Player player;
}

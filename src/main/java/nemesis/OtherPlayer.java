package nemesis;

/** Another player on the radar map: world position and marker colour. */
public final class OtherPlayer {
    public final float x;
    public final float y;
    public final int color;

    public OtherPlayer(float x, float y, int color) {
        this.x = x;
        this.y = y;
        this.color = color;
    }
}

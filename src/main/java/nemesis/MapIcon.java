package nemesis;

/** An icon on the radar map at a world position: its icon id (0 and 1 draw as squares) and colour. */
public final class MapIcon {
    public final float x;
    public final float y;
    public final int iconId;
    public final int color;

    public MapIcon(float x, float y, int iconId, int color) {
        this.x = x;
        this.y = y;
        this.iconId = iconId;
        this.color = color;
    }
}

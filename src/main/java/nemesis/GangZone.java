package nemesis;

/** A gang zone on the radar map: its world rectangle and its colour, and the colour it blinks to. */
public final class GangZone {
    public final float minX;
    public final float minY;
    public final float maxX;
    public final float maxY;
    public final int color;
    public final int blinkColor;

    public GangZone(float minX, float minY, float maxX, float maxY, int color, int blinkColor) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.color = color;
        this.blinkColor = blinkColor;
    }
}

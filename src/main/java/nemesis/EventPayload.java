package nemesis;

/** A video's size: width and height in pixels. */
public final class EventPayload {
    public final int width;
    public final int height;

    public EventPayload(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
    }
}

package nemesis;

/** A video's size: width and height in pixels. */
public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
    }
}

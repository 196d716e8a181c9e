package nemesis;

/** What a zoomable view shows: the scale of its content. */
public final class Viewport {
    public float scale;

    public Viewport(float scale) {
        this.scale = scale;
    }
}

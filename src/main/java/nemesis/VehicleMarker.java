package nemesis;

/** A vehicle on the radar map at a world position. */
public final class VehicleMarker {
    public final float x;
    public final float y;

    public VehicleMarker(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

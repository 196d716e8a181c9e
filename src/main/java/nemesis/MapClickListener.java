package nemesis;

/** Told when the radar map is tapped at a position, or its waypoint cleared. */
public interface MapClickListener {
    void onMapClick(float x, float y);

    void clearWaypoint();
}

package nemesis;

/** The in-game radar map's state that a tap on it toggles: whether a waypoint is set. */
public final class RadarMap {
    public boolean waypointSet;
}

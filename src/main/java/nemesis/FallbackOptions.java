package nemesis;

/** What a failing load can fall back to: its locations and tracks, and how many of each are excluded. */
public final class FallbackOptions {
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_TRACK = 2;

    public final int numberOfLocations;
    public final int numberOfExcludedLocations;
    public final int numberOfTracks;
    public final int numberOfExcludedTracks;

    public FallbackOptions(int numberOfLocations, int numberOfExcludedLocations, int numberOfTracks, int numberOfExcludedTracks) {
        this.numberOfLocations = numberOfLocations;
        this.numberOfExcludedLocations = numberOfExcludedLocations;
        this.numberOfTracks = numberOfTracks;
        this.numberOfExcludedTracks = numberOfExcludedTracks;
    }

    /** Whether another location (type 1) or track (type 2) than the failing one is left. */
    public boolean isFallbackAvailable(int type) {
        return type == TYPE_LOCATION
                ? numberOfLocations - numberOfExcludedLocations > 1
                : numberOfTracks - numberOfExcludedTracks > 1;
    }
}

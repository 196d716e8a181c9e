package nemesis;

/** One segment of a realtime database path (".info", "connected"...). */
public final class PathKey {
    public final String key;

    private PathKey(String key) {
        this.key = key;
    }

    public static PathKey fromString(String key) {
        return new PathKey(key);
    }

    @Override
    public String toString() {
        return key;
    }
}

package nemesis;

/** The fallback a load error policy chose: its type (1 location, 2 track) and how long the failing one stays excluded. */
public final class FallbackSelection {
    public final int type;
    public final long durationMs;

    public FallbackSelection(int type, long durationMs) {
        this.type = type;
        this.durationMs = durationMs;
    }
}

package nemesis;

/** Tracks the screen shown now (current), the one before it, and one waiting to be applied (pending). */
public final class ScreenTracker {
    public final HostComponent host;
    public ScreenInfo current;
    public ScreenInfo previous;
    public ScreenInfo pending;
    public long lastChangeTime;

    public ScreenTracker(HostComponent host) {
        this.host = host;
    }

    public void applyScreen(ScreenInfo screen, boolean force, long timestamp) {
        if (!force && screen == current) {
            return;
        }
        previous = current;
        current = screen;
        lastChangeTime = timestamp;
    }
}

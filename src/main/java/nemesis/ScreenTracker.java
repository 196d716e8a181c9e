package nemesis;

/** Tracks the screen shown now (current) and one waiting to be applied (pending). */
public final class ScreenTracker {
    public final HostComponent host;
    public ScreenInfo current;
    public ScreenInfo pending;

    public ScreenTracker(HostComponent host) {
        this.host = host;
    }

    public void applyScreen(ScreenInfo screen, boolean force, long timestamp) {
        if (!force && screen == current) {
            return;
        }
        current = screen;
    }
}

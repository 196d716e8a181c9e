package nemesis;

/** An overlay over the HUD that hides itself after a while: its views, whether it shows, its timer. */
public final class HudOverlay {
    public Object container;
    public boolean visible;
    public Object handler;
    public Object hideRunnable;
}

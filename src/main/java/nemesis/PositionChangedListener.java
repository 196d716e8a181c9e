package nemesis;

/** Told where a HUD marker now stands (normalized centre) and at which scale. */
public interface PositionChangedListener {
    void onPositionChanged(int itemId, float normCx, float normCy, float scale);
}

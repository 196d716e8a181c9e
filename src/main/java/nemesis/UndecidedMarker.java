package nemesis;

/** The marker of a consensus not decided yet (Consensus). */
public final class UndecidedMarker {
    public static final Marker4 INSTANCE = new Marker4("NO_DECISION");

    private UndecidedMarker() {
    }
}

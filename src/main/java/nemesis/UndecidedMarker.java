package nemesis;

/** The marker of a consensus not decided yet (Consensus). */
public final class UndecidedMarker {
    public static final Symbol INSTANCE = new Symbol("NO_DECISION");

    private UndecidedMarker() {
    }
}

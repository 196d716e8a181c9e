package nemesis;

/** A character-editor choice waiting to be sent to the game: its id and label. */
public final class PendingItem {
    public final int id;
    public final String label;

    public PendingItem(int id, String label) {
        this.id = id;
        this.label = label;
    }
}

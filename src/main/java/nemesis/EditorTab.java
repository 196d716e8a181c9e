package nemesis;

/** A tab of the character editor, by its id and title. */
public final class EditorTab {
    public final int id;
    public final String title;

    public EditorTab(int id, String title) {
        this.id = id;
        this.title = title;
    }
}

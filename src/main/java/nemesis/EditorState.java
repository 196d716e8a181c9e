package nemesis;

import java.util.ArrayList;
import java.util.List;

/** What the character editor shows: its tabs, the active one, its options, and whether it may be left unfinished. */
public final class EditorState {
    public final int kind;
    public final List items = new ArrayList();
    public final List tabs = new ArrayList();
    public boolean mandatory;
    public int activeTabId = -1;

    public EditorState(int kind) {
        this.kind = kind;
    }
}

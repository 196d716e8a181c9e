package nemesis;

import java.util.ArrayList;

/** An option of the character editor: its values, the chosen one, and the part of the character the camera shows for it. */
public final class EditorOption {
    public final int id;
    public final String name;
    public final String focusTarget;
    public final ArrayList values = new ArrayList();
    public int valueIndex;

    public EditorOption(int id, String name, String focusTarget, int valueIndex) {
        this.id = id;
        this.name = name;
        this.focusTarget = focusTarget;
        this.valueIndex = valueIndex;
    }
}

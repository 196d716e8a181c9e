package nemesis;

/** One choice of a choice dialog: its label, icon and colour, and what pressing it does. */
public final class DialogOption {
    public final Object label;
    public final int iconRes;
    public final int color;
    public final ClickHandler action;

    public DialogOption(String label, int iconRes, int color, ClickHandler action) {
        this.label = label;
        this.iconRes = iconRes;
        this.color = color;
        this.action = action;
    }
}

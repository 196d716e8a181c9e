package nemesis;

/** One entry of a choice dialog: its label, icon, tint and what choosing it does. */
public final class DialogOption {
    public final CharSequence label;
    public final int iconRes;
    public final int color;
    public final ClickHandler action;

    public DialogOption(CharSequence label, int iconRes, int color, ClickHandler action) {
        this.label = label;
        this.iconRes = iconRes;
        this.color = color;
        this.action = action;
    }
}

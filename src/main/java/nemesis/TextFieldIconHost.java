package nemesis;

/** A text field that shows an end icon: draws the icon's checked state again. */
public interface TextFieldIconHost {
    void refreshIconState();
}

package nemesis;

/** What a dialog's button does when pressed. */
public interface ClickHandler {
    void onClick();
}

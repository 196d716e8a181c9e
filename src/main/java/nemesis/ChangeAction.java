package nemesis;

/** What a text field runs when its text changes. */
public interface ChangeAction {
    void run();
}

package nemesis;

/** An action that a click runs and that does not come back normally. */
public interface FailingAction {
    void run();
}

package nemesis;

/** Hears that a task was cancelled. */
public interface CancelListener {

    void onCancel(int id);
}

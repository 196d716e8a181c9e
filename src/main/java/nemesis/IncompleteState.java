package nemesis;

/** The state of a job not complete yet: whether it is active and the list of its handlers. */
public interface IncompleteState {
    boolean isActive();

    LinkedListHead getList();
}

package nemesis;

/** The head of a list of nodes: as a node it is never removed. */
public abstract class LinkedListHead {
    public boolean isRemoved() {
        return false;
    }
}

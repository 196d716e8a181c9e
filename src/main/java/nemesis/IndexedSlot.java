package nemesis;

/** One of the indexed slots of a parent: the parent and the slot's index. */
public final class IndexedSlot {
    public final Object parent;
    public final int index;

    public IndexedSlot(Object parent, int index) {
        this.parent = parent;
        this.index = index;
    }
}

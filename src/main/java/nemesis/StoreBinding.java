package nemesis;

/**
 * What a store job works on: a source and a target (the event store and the scheduler, or the
 * metrics window and the per-source list), an extra value and a label.
 */
public final class StoreBinding {
    public Object source;
    public Object target;
    public Object extra;
    public String label;
}

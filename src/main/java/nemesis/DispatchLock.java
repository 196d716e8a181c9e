package nemesis;

/** A lock object shared by the dispatch helpers; the kind says which one it is. */
public final class DispatchLock {
    public final int kind;

    public DispatchLock(int kind) {
        this.kind = kind;
    }
}

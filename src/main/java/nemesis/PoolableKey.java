package nemesis;

/** A pooled key: released back to its pool when a map already holds an equal one. */
public interface PoolableKey {
    void release();
}

package nemesis;

import java.util.ArrayDeque;

/** Spare write locks for reuse (ServiceHub kind 4 keeps at most 10). */
public final class LockPool {
    public final ArrayDeque<WriteLock> queue;

    public LockPool(int capacity) {
        this.queue = new ArrayDeque<>(capacity);
    }
}

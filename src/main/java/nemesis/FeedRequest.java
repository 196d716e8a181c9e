package nemesis;

import android.util.SparseBooleanArray;

/** Kind 1: the builder of a set of int flags (the commands a player offers, say). */
public final class FeedRequest {
    public final int kind;
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public FeedRequest(int kind) {
        this.kind = kind;
    }

    public FeedRequest add(int flag) {
        flags.append(flag, true);
        return this;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}

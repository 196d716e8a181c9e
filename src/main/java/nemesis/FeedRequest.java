package nemesis;

import android.net.Uri;
import android.util.SparseBooleanArray;

/**
 * Kind 1: the builder of a set of int flags (the commands a player offers, say).
 * Kind 0: the maker of measurement flags read from a flag content URI.
 */
public final class FeedRequest {
    public final int kind;
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public FeedRequest(int kind) {
        this.kind = kind;
    }

    public FeedRequest(Uri contentUri, boolean skipGservices, boolean preferDefaults) {
        this.kind = 0;
    }

    public FlagValue createFlag(String name, boolean defaultValue) {
        return new FlagValue(name, defaultValue);
    }

    public FlagValue createBooleanFlag(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }

    public FlagValue createLongFlag(String name, long defaultValue) {
        return new FlagValue(name, defaultValue);
    }

    public FeedRequest add(int flag) {
        flags.append(flag, true);
        return this;
    }
}

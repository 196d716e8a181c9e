package nemesis;

import android.net.Uri;

/**
 * Kind 0: the maker of measurement flags read from a flag content URI.
 */
public final class FeedRequest {
    public FeedRequest(int kind) {
    }

    public FeedRequest(Uri contentUri, boolean skipGservices, boolean preferDefaults) {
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
        return this;
    }
}

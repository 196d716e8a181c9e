package nemesis;

import java.util.List;

/**
 * The client metrics read at one moment: the time window ({start, end} in ms), the dropped-event
 * counts per log source, the store's size in bytes and the app's package name.
 */
public final class MetricsSnapshot {
    public static final int defaultCode = 0;

    public final long[] window;
    public final List logSources;
    public final Object storageBytes;
    public final String appNamespace;

    public MetricsSnapshot(StoreBinding binding) {
        this.window = (long[]) binding.source;
        this.logSources = (List) binding.target;
        this.storageBytes = binding.extra;
        this.appNamespace = binding.label;
    }
}

package nemesis;

/**
 * A media source of one progressive stream (a single file read from start to end): its entry, where its
 * data and extractors come from, its DRM manager, its load error policy and how many bytes it loads
 * between checks whether to continue.
 */
public final class ProgressiveSource extends BaseSource {
    public final MediaEntry entry;
    public final DataSourceFactory dataSourceFactory;
    public final TaskDispatcher extractorsFactory;
    public final DrmManager drmManager;
    public final TaskExecutor errorPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public ProgressiveSource(MediaEntry entry, DataSourceFactory dataSourceFactory, TaskDispatcher extractorsFactory,
            DrmManager drmManager, TaskExecutor errorPolicy, int continueLoadingCheckIntervalBytes) {
        this.entry = entry;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.drmManager = drmManager;
        this.errorPolicy = errorPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}

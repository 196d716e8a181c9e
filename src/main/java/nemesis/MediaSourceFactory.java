/*
 * Builds progressive media sources that all share one dispatcher, one config resolver and one task
 * executor, each created once in the constructor. The buffer size is fixed at 1,048,576 bytes
 * (1024 × 1024). Each entry gets only its own DRM manager from the resolver.
 */
package nemesis;

public final class MediaSourceFactory implements MediaSourceCreator {
    public final DataSourceFactory dataSourceFactory;
    public final TaskDispatcher dispatcher;
    public final ConfigItem requestParser;
    public final TaskExecutor pool;
    public final int maxBufferSize;

    public MediaSourceFactory(DataSourceFactory factory, ExtractorSet extractors) {
        TaskDispatcher taskDispatcher = new TaskDispatcher(extractors, 5);
        ConfigItem configItem = new ConfigItem();
        TaskExecutor taskExecutor = new TaskExecutor(28);

        this.dataSourceFactory = factory;
        this.dispatcher = taskDispatcher;
        this.requestParser = configItem;
        this.pool = taskExecutor;
        this.maxBufferSize = 1048576;
    }

    @Override
    public final BaseSource createMediaSource(MediaEntry entry) {
        // getClass makes an entry without playback info fail with NullPointerException before
        // anything is built.
        entry.playbackInfo.getClass();
        DrmManager parseRequest = this.requestParser.resolve(entry);
        TaskExecutor taskExecutor = this.pool;
        int bufferSize = this.maxBufferSize;
        return new ProgressiveSource(entry, this.dataSourceFactory, this.dispatcher, parseRequest, taskExecutor, bufferSize);
    }
}

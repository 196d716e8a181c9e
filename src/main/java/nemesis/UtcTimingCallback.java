package nemesis;

import java.io.IOException;

/** Takes the time that a manifest's UTC timing address answers as the clock offset, then processes the manifest. */
public final class UtcTimingCallback implements LoaderCallback {
    public final DashSource source;

    public UtcTimingCallback(DashSource source) {
        this.source = source;
    }

    @Override
    public void onLoadCompleted(LoadTask task, long elapsedRealtimeMs, long loadDurationMs) {
        ParsedLoadable loadable = (ParsedLoadable) task;
        source.eventDispatcher.loadCompleted(new LoadEventInfo(loadable.dataSource.lastResponseHeaders), loadable.type);
        source.elapsedRealtimeOffsetMs = (Long) loadable.result - elapsedRealtimeMs;
        source.processManifest(true);
    }

    @Override
    public void onLoadCanceled(LoadTask task, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        source.onManifestLoadCanceled((ParsedLoadable) task);
    }

    @Override
    public RetryAction onLoadError(LoadTask task, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        ParsedLoadable loadable = (ParsedLoadable) task;
        source.eventDispatcher.loadError(new LoadEventInfo(loadable.dataSource.lastResponseHeaders), loadable.type, error, true);
        Logger2.error("DashMediaSource", "Failed to resolve time offset.", error);
        source.processManifest(true);
        return LoadScheduler.DONT_RETRY;
    }
}

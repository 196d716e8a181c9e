package nemesis;

import java.util.Map;

/** Told of each step of a download task: start, connection trials, blocks fetched, end. */
public interface BlockDownloadListener {
    void taskStart(BlockDownloadTask task);

    void connectTrialStart(BlockDownloadTask task, Map requestHeaderFields);

    void connectEnd(int blockIndex, int responseCode, Map responseHeaderFields, BlockDownloadTask task);

    void downloadFromBeginning(BlockDownloadTask task, BreakpointInfo info, int cause);

    void downloadFromBreakpoint(BlockDownloadTask task, BreakpointInfo info);

    void connectStart(BlockDownloadTask task, int blockIndex, Map requestHeaderFields);

    void connectTrialEnd(BlockDownloadTask task, int responseCode, Map responseHeaderFields);

    void fetchEnd(BlockDownloadTask task, int blockIndex, long contentLength);

    void fetchProgress(BlockDownloadTask task, int blockIndex, long increaseBytes);

    void fetchStart(BlockDownloadTask task, int blockIndex, long contentLength);

    void taskEnd(BlockDownloadTask task, int cause, Exception realCause);
}

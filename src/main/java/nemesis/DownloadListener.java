package nemesis;

import java.util.Map;

/** Told each step of a download: start, connection trial, resume or restart, each block's connection and fetch, end. */
public interface DownloadListener {
    void onStart(DownloadTask task);

    void onRequestHeaders(DownloadTask task, Map headers);

    void onResponseHeaders(DownloadTask task, int responseCode, Map headers);

    void onRestarted(DownloadTask task, ResumeInfo info, int cause);

    void onResumed(DownloadTask task, ResumeInfo info);

    void onBlockHeaders(DownloadTask task, int blockIndex, Map headers);

    void onBlockResponse(int blockIndex, int responseCode, Map headers, DownloadTask task);

    void onFetchStart(DownloadTask task, int blockIndex, long bytes);

    void onFetchProgress(DownloadTask task, int blockIndex, long bytes);

    void onFetchEnd(DownloadTask task, int blockIndex, long bytes);

    void onEnd(DownloadTask task, int cause, Exception error);
}

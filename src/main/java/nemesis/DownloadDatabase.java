package nemesis;

import java.util.ArrayList;

/** The downloads' store: each task's record and the byte ranges its connections fetch. */
public interface DownloadDatabase {

    DownloadRecord findTask(int id);

    ArrayList findConnections(int id);

    void deleteConnections(int id);

    void insertConnection(ConnectionRecord connection);

    void updateOffset(long offset, int id, int index);

    void updateConnectionCount(int id, int count);

    void upsertTask(DownloadRecord task);

    boolean remove(int id);

    void clear();

    void onCancel(int id);

    void onPause(int id);

    void markCompleted(long total, String etag, String filename, int id);

    void markRunning(int id, long sofar);

    void markError(int id, long sofar, Throwable error);

    void markFailed(Exception error, int id);

    void deleteTask(int id);

    void markPaused(int id, long sofar);

    void updateProgressDetails(int id, String etag, long sofar, long total, int connectionCount);
}

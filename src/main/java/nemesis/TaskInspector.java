package nemesis;

import android.util.SparseArray;

import java.io.File;

/** The checks before a download starts: already running, already downloaded, or its temp file in use by another task. */
public final class TaskInspector {
    private TaskInspector() {
    }

    public static boolean inspectRunning(int id, DownloadRecord record, ServiceHub hub, boolean flowDirectly) {
        if (hub.isDownloading(record)) {
            Logs.warn(hub, "has already started download %d", id);
            return true;
        }
        return false;
    }

    public static boolean inspectCompleted(String path, int id, boolean forceReDownload, boolean flowDirectly) {
        if (forceReDownload || path == null) {
            return false;
        }
        return new File(path).exists();
    }

    public static boolean inspectConflict(int id, long sofar, String tempFilePath, String targetFilePath, ServiceHub hub) {
        if (tempFilePath == null || !(hub.secondary instanceof TaskPool)) {
            return false;
        }
        TaskPool pool = (TaskPool) hub.secondary;
        synchronized (pool) {
            SparseArray<?> tasks = (SparseArray<?>) pool.tasks;
            for (int i = 0; i < tasks.size(); i++) {
                DownloadTask task = (DownloadTask) tasks.valueAt(i);
                if (task != null && task.record.id != id && task.isAlive()
                        && tempFilePath.equals(task.record.getTempFilePath())) {
                    Logs.warn(hub, "task %d and %d share the temp file %s", id, task.record.id, tempFilePath);
                    return true;
                }
            }
        }
        return false;
    }
}

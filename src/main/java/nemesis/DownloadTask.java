package nemesis;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A download: its id, the listener told of its progress, and when it last reported progress.
 * Made from a record by ServiceHub's download manager (kind 8), it is also the runnable that fetches the
 * record's file over one connection, resuming from what the temp file holds.
 */
public final class DownloadTask implements Runnable {
    public final int id;
    public final DownloadListener listener;
    public final AtomicLong lastProgressTime = new AtomicLong();

    public final DownloadRecord record;
    public final ServiceHub manager;
    public final int connectTimeout;
    public final int retryCount;
    public final int readTimeout;
    public volatile boolean paused;
    public volatile boolean alive;
    public volatile ConnectionTask singleTask;
    public final ArrayList<ConnectionTask> connectionTasks = new ArrayList<>();

    public DownloadTask(DownloadRecord record, ScheduleCallback callback, ServiceHub manager, int connectTimeout,
                        int retryCount, boolean autoRetry, boolean isNewTask, int readTimeout) {
        this.id = record.id;
        this.listener = null;
        this.record = record;
        this.manager = manager;
        this.connectTimeout = connectTimeout;
        this.retryCount = retryCount;
        this.readTimeout = readTimeout;
        this.alive = true;
    }

    public boolean isAlive() {
        return alive;
    }

    @Override
    public void run() {
        try {
            for (int attempt = 0; ; attempt++) {
                try {
                    fetch();
                    return;
                } catch (IOException e) {
                    if (paused || attempt >= retryCount) {
                        record.errMsg = e.toString();
                        record.setStatus((byte) -1);
                        Logs.log(6, this, e, "download %d failed", record.id);
                        return;
                    }
                }
            }
        } finally {
            if (manager != null && manager.primary instanceof DownloadDatabase) {
                ((DownloadDatabase) manager.primary).upsertTask(record);
            }
            alive = false;
        }
    }

    private void fetch() throws IOException {
        if (paused) {
            record.setStatus((byte) -2);
            return;
        }
        record.setStatus((byte) 6);
        String target = record.getTargetFilePath();
        if (target == null) {
            throw new IOException("No file name for download " + record.id);
        }
        File temp = new File(record.getTempFilePath());
        long offset = temp.length();
        ConnectionTask connection = new ConnectionTask();
        connection.fetcher = new FetchDataTask();
        singleTask = connection;
        HttpURLConnection http = (HttpURLConnection) new URL(record.url != null ? record.url : record.taskName).openConnection();
        http.setConnectTimeout(connectTimeout);
        http.setReadTimeout(readTimeout);
        if (offset > 0) {
            http.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try {
            int code = http.getResponseCode();
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                offset = 0;
            }
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            long length = http.getContentLengthLong();
            record.setTotal(length < 0 ? -1 : offset + length);
            record.setDownloaded(offset);
            record.setStatus((byte) 3);
            try (InputStream in = http.getInputStream(); RandomAccessFile out = new RandomAccessFile(temp, "rw")) {
                out.setLength(offset);
                out.seek(offset);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (paused || connection.paused || connection.fetcher.paused) {
                        record.setStatus((byte) -2);
                        return;
                    }
                    out.write(buffer, 0, n);
                    record.downloaded.addAndGet(n);
                }
            }
        } finally {
            http.disconnect();
        }
        if (!temp.renameTo(new File(target))) {
            throw new IOException("Cannot rename " + temp + " to " + target);
        }
        record.setStatus((byte) -3);
    }
}

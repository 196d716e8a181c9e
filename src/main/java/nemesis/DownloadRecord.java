package nemesis;

import android.content.ContentValues;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

/** One download task's record: where it comes from and goes, its status and progress. */
public final class DownloadRecord {
    public int id;
    public String url;
    public String path;
    public boolean pathAsDirectory;
    public String filename;
    public String taskName;
    public String errMsg;
    public String etag;
    public int connectionCount;
    public final AtomicLong downloaded = new AtomicLong();
    public long total;
    private byte status;

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setDownloaded(long sofar) {
        downloaded.set(sofar);
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /** The file the download ends in: the path itself, or the file name in the path's directory. */
    public String getTargetFilePath() {
        if (!pathAsDirectory) {
            return path;
        }
        return filename == null ? null : path + File.separator + filename;
    }

    public String getTempFilePath() {
        String target = getTargetFilePath();
        return target == null ? null : target + ".temp";
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("url", url);
        values.put("path", path);
        values.put("status", status);
        values.put("sofar", downloaded.get());
        values.put("total", total);
        values.put("errMsg", errMsg);
        values.put("etag", etag);
        values.put("connectionCount", connectionCount);
        values.put("pathAsDirectory", pathAsDirectory);
        if (pathAsDirectory && filename != null) {
            values.put("filename", filename);
        }
        return values;
    }
}

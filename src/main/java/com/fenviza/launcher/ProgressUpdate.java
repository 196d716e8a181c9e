/*
 * Runnable holding one snapshot of download progress; when run it pushes the percent, a file label
 * and size and speed text to the home screen through MainHome.updateProgress.
 */
package com.fenviza.launcher;

import nemesis.StringDecoder;

public final class ProgressUpdate implements Runnable {

    public final DownloadTaskListener host;
    public final float percent;
    public final long bytesDone;
    public final long bytesTotal;
    public final long bytesPerSec;

    public ProgressUpdate(DownloadTaskListener host, float percent, long bytesDone, long bytesTotal, long bytesPerSec) {
        this.host = host;
        this.percent = percent;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
        this.bytesPerSec = bytesPerSec;
    }

    @Override
    public final void run() {
        MainHome home = host.activity;
        // The float percent is truncated, so 45.9 shows as 45; the file label comes from a fixed
        // decoded name, not from this snapshot.
        home.updateProgress((int) this.percent,
                StringDecoder.decode("", "") + MainHome.toDisplayName(StringDecoder.decode("", "")),
                MainHome.formatProgress(home, this.bytesDone, this.bytesTotal) + StringDecoder.decode("", "") +
                        MainHome.formatBytes(home, this.bytesPerSec));
    }
}

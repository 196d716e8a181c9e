package nemesis;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenviza.launcher.download.DataDownloadService;

import java.io.File;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        String url = (String) this.first;
        DataDownloadService service = (DataDownloadService) this.second;
        File file = (File) this.third;
        try {
            service.download(file, url);
            if (!service.cancelled) {
                Intent intent = new Intent(DataDownloadService.ACTION_COMPLETE);
                intent.putExtra(DataDownloadService.EXTRA_PATH, file.getAbsolutePath());
                LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
            }
        } catch (Exception e) {
            if (!service.timedOut) {
                Intent intent = new Intent(DataDownloadService.ACTION_ERROR);
                intent.putExtra(DataDownloadService.EXTRA_ERROR, String.valueOf(e.getMessage()));
                LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
            }
        } finally {
            service.stopForeground(android.app.Service.STOP_FOREGROUND_REMOVE);
            service.stopSelf();
        }
    }
}

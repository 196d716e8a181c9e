/*
 * Runs a started-only Android service that downloads one URL into a file under the app's external
 * files directory, resuming from the bytes the file already holds. onStartCommand checks the
 * extras and the target path, shows the foreground notification under id 1011, and hands the URL,
 * this service and the file to a BackgroundTask on a new thread. download makes the blocking HTTP
 * transfer through the OkHttpClient built in onCreate, and while copying it refreshes that same
 * notification and sends ACTION_PROGRESS local broadcasts no more often than every 800 ms. The
 * volatile cancelled flag, set on another thread by onDestroy or onTimeout, ends the copy loop
 * early.
 */
package com.fenviza.launcher.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import nemesis.BackgroundTask;
import nemesis.StringDecoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class DataDownloadService extends Service {

    /**
     * Action and extra keys shared by the service, whoever starts it and the local broadcast
     * receivers, so each side must use these constants rather than its own literals.
     */
    public static final String ACTION_PROGRESS = StringDecoder.decode("", "");
    public static final String ACTION_COMPLETE = StringDecoder.decode("", "");
    public static final String ACTION_ERROR = StringDecoder.decode("", "");
    public static final String EXTRA_URL = StringDecoder.decode("", "");
    public static final String EXTRA_FILE_NAME = StringDecoder.decode("", "");
    public static final String EXTRA_PERCENT = StringDecoder.decode("", "");
    public static final String EXTRA_DOWNLOADED = StringDecoder.decode("", "");
    public static final String EXTRA_TOTAL = StringDecoder.decode("", "");
    public static final String EXTRA_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_ERROR = StringDecoder.decode("", "");
    public static final String EXTRA_SPEED = StringDecoder.decode("", "");
    public static final String EXTRA_ETA = StringDecoder.decode("", "");
    public static final String CHANNEL_ID = StringDecoder.decode("", "");
    /**
     * A fixed locale keeps the formatted numbers the same on every device whatever its language
     * settings.
     */
    public static final Locale LOCALE;

    static {
        LOCALE = new Locale(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""));
    }

    /**
     * Both are assigned only in onCreate, so onStartCommand and download depend on onCreate having
     * run first.
     */
    public NotificationManager notificationManager;
    public OkHttpClient client;
    /**
     * Written on the main thread by onDestroy and onTimeout and read on the download thread, so it
     * is volatile to make the change visible to the loop.
     */
    public volatile boolean cancelled = false;
    /**
     * Set only by onTimeout, together with cancelled.
     */
    public volatile boolean timedOut = false;

    /**
     * Divides by 1024 until the value drops below 1024, and the loop count picks the unit. For
     * example, 1536 gives 1.5 with strArr[1].
     */
    public static String formatBytes(long j) {
        String[] strArr = {StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", "")};
        double d = j;
        int i = 0;
        // The cap of 4 keeps the index inside the five units, so anything larger stays in the last
        // unit with a big number.
        while (d >= 1024.0d && i < 4) {
            d /= 1024.0d;
            i++;
        }
        return String.format(LOCALE, StringDecoder.decode("", ""), d, strArr[i]);
    }

    public static String formatSpeed(double d) {
        // Covers the -1 that download passes before it has any speed sample, as well as a measured
        // zero.
        if (d <= 0.0d) {
            return StringDecoder.decode("", "");
        }
        String[] strArr = {StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", "")};
        int i = 0;
        // Same scheme as formatBytes, but with four units, so the cap is 3.
        while (d >= 1024.0d && i < 3) {
            d /= 1024.0d;
            i++;
        }
        return String.format(LOCALE, StringDecoder.decode("", ""), d, strArr[i]);
    }

    public static String formatDuration(int i) {
        // download passes -1 when the ETA cannot be computed, and that gets a fixed text.
        if (i < 0) {
            return StringDecoder.decode("", "");
        }
        // 3725 s gives 1 h, 2 min, 5 s and uses the three-field format. 125 s gives 0 h, so only
        // the two-field form with 2 and 5 is used.
        int i2 = i / 3600;
        int i3 = (i % 3600) / 60;
        int i4 = i % 60;
        return i2 > 0 ? String.format(LOCALE,
            StringDecoder.decode("", ""), i2, i3, i4) : String.format(LOCALE,
            StringDecoder.decode("", ""), i3, i4);
    }

    /**
     * Builds the ongoing download notification. z2 selects an indeterminate bar, otherwise i is a
     * percent out of 100.
     */
    public final Notification buildNotification(int i, String str, String str2, boolean z2) {
        NotificationCompat.Builder priority = new NotificationCompat.Builder(this,
            CHANNEL_ID).setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true).setOnlyAlertOnce(true)
            .setContentTitle(StringDecoder.decode("", ""))
            .setContentText(str);
        if (str2 != null && !str2.isEmpty()) {
            priority.setSubText(str2);
        }
        if (z2) {
            priority.setProgress(0, 0, true);
        } else {
            // A negative percent is clamped to an empty bar instead of being passed through.
            priority.setProgress(100, Math.max(0, i), false);
        }
        return priority.build();
    }

    public final void download(File file, String url) throws IOException {
        // Resume from the bytes already on disk
        long downloaded = file.exists() ? file.length() : 0L;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        String headerName = StringDecoder.decode("", "");
        String headerValue = StringDecoder.decode("", "");
        requestBuilder.addHeader(headerName, headerValue);
        String rangeName = StringDecoder.decode("", "");
        // The second header carries the resume offset, which is the current file length placed
        // between two fixed pieces.
        String rangeValue = StringDecoder.decode("", "") + downloaded + StringDecoder.decode("", "");
        requestBuilder.addHeader(rangeName, rangeValue);
        OkHttpClient httpClient = this.client;
        Request request = requestBuilder.build();
        // execute blocks until headers arrive, so download has to run off the main thread.
        Response executed = httpClient.newCall(request).execute();
        try (Response response = executed) {
            int code = response.code();
            if (200 > code || code >= 300) {
                // When the server rejects the requested range, the partial file is removed, so a
                // later attempt starts again from byte 0.
                if (code == 416 && file.exists()) {
                    file.delete();
                }
                throw new IOException(StringDecoder.decode("", "") + response.code());
            }
            // A server that ignores the range sends the whole file (200, not 206 Partial Content)
            if (code != 206) {
                downloaded = 0L;
            }
            ResponseBody body = response.body();
            // The body is checked before any parsing, so a missing body fails before the file is
            // opened.
            if (body == null) {
                throw new IOException(StringDecoder.decode("", ""));
            }
            // Total size is taken from the part after the last '/' of the range header
            String contentRange = response.header(StringDecoder.decode("", ""));
            long total = -1L;
            if (contentRange != null) {
                int slash = contentRange.lastIndexOf(47);
                if (slash > 0 && slash + 1 < contentRange.length()) {
                    try {
                        long parsed = Long.parseLong(contentRange.substring(slash + 1).trim());
                        if (parsed > 0L) {
                            total = parsed;
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            long contentLength = body.contentLength();
            // This is the fallback when there is no usable range total. With 1000 bytes on disk
            // and a 206 body of 500 bytes, total becomes 1500. After a 200, downloaded is already
            // 0, so total is just the body length.
            if (total <= 0L && contentLength > 0L) {
                total = downloaded + contentLength;
            }
            try (RandomAccessFile output = new RandomAccessFile(file, StringDecoder.decode("", ""));
                 BufferedSource source = body.source()) {
                // Writing starts at the resume offset, or at the file start when the server sent
                // the whole file.
                output.seek(downloaded);
                byte[] buffer = new byte[65536];
                long lastSampleTime = SystemClock.elapsedRealtime();
                // A negative speed means no sample has been taken yet, and the first real sample
                // replaces it instead of being blended.
                double speed = -1.0d;
                long bytesSinceSample = 0L;
                // Starting at 0 makes the 800 ms check pass on the first chunk, so progress is
                // reported right away.
                long lastNotifyTime = 0L;
                int lastPercent = -1;
                while (true) {
                    int read = source.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // Stop quietly once the service has been destroyed or timed out
                    if (this.cancelled) {
                        // The chunk read just before cancellation is discarded. The file therefore
                        // ends at the last full write, and its length is where a later request
                        // resumes.
                        break;
                    }
                    output.write(buffer, 0, read);
                    downloaded += read;
                    bytesSinceSample += read;
                    boolean totalKnown = total > 0L;
                    // With 512 of 2048 bytes written, percent is 100*512/2048 = 25.
                    int percent = totalKnown ? (int) (100L * downloaded / total) : 0;
                    long now = SystemClock.elapsedRealtime();
                    boolean due = now - lastNotifyTime > 800L;
                    // Updates only when at least 800 ms have passed, and then only if the percent
                    // changed. With an unknown total, the time alone is enough, because percent
                    // stays 0.
                    if (percent != lastPercent && due || due && !totalKnown) {
                        long elapsed = now - lastSampleTime;
                        // Rate since the last update: for example, 400000 bytes over 800 ms gives
                        // 500000 bytes per second.
                        long currentSpeed = elapsed > 0L ? bytesSinceSample * 1000L / elapsed : 0L;
                        // Exponential smoothing of the transfer rate
                        if (currentSpeed > 0L) {
                            if (speed < 0.0d) {
                                speed = currentSpeed;
                            } else {
                                // With a previous 400000 and a new 500000, the blend is 0.8*400000
                                // + 0.2*500000 = 420000.
                                speed = speed * 0.8d + currentSpeed * 0.2d;
                            }
                        }
                        int eta;
                        if (totalKnown && speed > 1.0d) {
                            // 1000000 bytes left at 420000 per second is 2.38 s, which rounds up
                            // to 3 s. Without a total or a usable speed, eta is -1.
                            eta = (int) Math.ceil(Math.max(0L, total - downloaded) / speed);
                        } else {
                            eta = -1;
                        }
                        String text;
                        if (totalKnown) {
                            text = new StringBuilder().append(percent)
                                .append(StringDecoder.decode("", ""))
                                .append(formatSpeed(speed))
                                .append(eta >= 0 ? StringDecoder.decode("", "") + formatDuration(eta) : "")
                                .toString();
                        } else {
                            text = formatSpeed(speed);
                        }
                        String subText = totalKnown
                            ? formatBytes(downloaded) + StringDecoder.decode("", "") + formatBytes(total)
                            : formatBytes(downloaded) + StringDecoder.decode("", "");
                        // Reuses the foreground notification's id, so each update replaces it
                        // instead of adding a new one.
                        this.notificationManager.notify(1011,
                            buildNotification(totalKnown ? percent : -1, text, subText, !totalKnown));
                        Intent intent = new Intent(ACTION_PROGRESS);
                        intent.putExtra(EXTRA_FILE_NAME, file.getName());
                        intent.putExtra(EXTRA_PERCENT, totalKnown ? percent : 0);
                        intent.putExtra(EXTRA_DOWNLOADED, downloaded);
                        intent.putExtra(EXTRA_TOTAL, total);
                        // The smoothed speed is sent as a whole number, and the -1 "no sample"
                        // value becomes 0.
                        intent.putExtra(EXTRA_SPEED, (long) Math.max(0.0d, speed));
                        intent.putExtra(EXTRA_ETA, eta);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        // All four trackers reset together, so the next speed sample and throttle
                        // window start from this update.
                        lastSampleTime = now;
                        lastNotifyTime = now;
                        lastPercent = percent;
                        bytesSinceSample = 0L;
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
        // The channel has to exist before startForeground posts a notification on CHANNEL_ID. Low
        // importance keeps updates silent.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
            StringDecoder.decode("", ""),
            NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(StringDecoder.decode("", ""));
        this.notificationManager.createNotificationChannel(notificationChannel);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // A read stalled for over 60 s makes source.read throw, which ends download with an
        // IOException.
        builder.connectTimeout(30L, timeUnit);
        builder.readTimeout(60L, timeUnit);
        this.client = builder.build();
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        String stringExtra = intent.getStringExtra(EXTRA_URL);
        String stringExtra2 = intent.getStringExtra(EXTRA_FILE_NAME);
        // Without a URL or file name there is nothing to do, so the service stops without going
        // foreground.
        if (stringExtra == null || stringExtra2 == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        File baseDir = getExternalFilesDir(null);
        File file = new File(baseDir, stringExtra2);
        // Rejects names that resolve outside the base directory, such as ones containing "..",
        // before anything is written.
        if (!isInsideDirectory(baseDir, file)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Called before the thread starts, so the foreground notification exists before any
        // progress updates replace it.
        startForeground(1011, buildNotification(-1,
            StringDecoder.decode("", ""),
            "", true));
        new Thread(new BackgroundTask(3, stringExtra, this, file)).start();
        return START_NOT_STICKY;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. When baseDir
     * is null, the file was built with a null parent, and both sides resolve against the same
     * current directory.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String basePath = (baseDir != null ? baseDir : new File("")).getCanonicalPath();
            // The trailing separator stops a sibling like /a/files2/x from matching /a/files. It
            // also rejects the base directory itself, because /a/files does not start with
            // /a/files/.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients can only start the service, not bind to it.
        return null;
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        // Tells the copy loop to stop at its next read.
        this.cancelled = true;
        this.timedOut = true;
        try {
            // Detaching drops foreground state but keeps the notification, so it can be replaced
            // below. Any failure here is ignored, so the user is still notified.
            stopForeground(STOP_FOREGROUND_DETACH);
        } catch (Throwable th) {
        }
        // Same id, but not ongoing and auto-cancel, so the timeout notice replaces the progress
        // one and can be dismissed.
        this.notificationManager.notify(1011,
            new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(false).setAutoCancel(true)
                .setContentTitle(StringDecoder.decode("", ""))
                .setContentText(StringDecoder.decode("", ""))
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(StringDecoder.decode("", "")))
                .build());
        Intent intent = new Intent(ACTION_ERROR);
        intent.putExtra(EXTRA_ERROR,
            StringDecoder.decode("", ""));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Stops only for this start id, so a later start request is not ended by it.
        stopSelf(startId);
    }

    @Override
    public final void onDestroy() {
        // Only flags the loop. A read that is blocking still finishes first, or fails with the
        // read timeout.
        this.cancelled = true;
        super.onDestroy();
    }
}

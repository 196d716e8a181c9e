/*
 * Runs one of three settings-screen jobs chosen by action: showing the account dialog, returning
 * to the home screen, or starting a data download in a foreground service. The back and download
 * jobs both refuse to run while settings reports a visible download, showing a toast instead.
 */
package com.fenviza.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import br.com.playfivecity.game.R;

import com.fenviza.launcher.download.DataDownloadService;
import com.alsara.utils.BaseU;

import java.io.File;

import nemesis.AccountDialog;
import nemesis.SecureStorage;
import nemesis.ServerConfigHelper;
import nemesis.StringDecoder;

/** Consolidated {@code Runnable}: {@code action} selects the target op. */
public final class SettingsTask implements Runnable {
    public final int action;
    public final MainSettings settings;

    public SettingsTask(MainSettings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public final void run() {
        int action = this.action;
        MainSettings settings = this.settings;
        switch (action) {
            case 0:
                // Skips the dialog when the activity is finishing or destroyed, since a dialog
                // shown on such an activity can fail to attach.
                if (!settings.isFinishing() && !settings.isDestroyed()) {
                    AccountDialog accountDialog = new AccountDialog(settings);
                    // A stored token is passed as pendingToken only when a session exists and the
                    // saved server does not match; otherwise the field keeps its default.
                    if (SecureStorage.hasSession(settings) && !ServerConfigHelper.matchesStoredServer(settings)) {
                        accountDialog.pendingToken = settings.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).getString(StringDecoder.decode("", ""), null);
                    }
                    // DialogDismissListener with selector 3 handles the dialog being dismissed.
                    accountDialog.setOnDismissListener(new DialogDismissListener(settings, 3));
                    accountDialog.show();
                    return;
                }
                return;
            case 1:
                if (settings.isDownloadVisible()) {
                    Toast.makeText(settings, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent backIntent = new Intent(settings, MainHome.class);
                // NEW_TASK with CLEAR_TOP removes any activities above an existing MainHome in the
                // task instead of stacking another copy.
                backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                settings.startActivity(backIntent);
                settings.finish();
                // Called right after finish so the slide transition applies to leaving this
                // screen.
                settings.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            // Every action other than 0 and 1 starts the download.
            default:
                if (settings.isDownloadVisible()) {
                    Toast.makeText(settings, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                    return;
                }
                File cacheDir = settings.getExternalCacheDir();
                // getExternalCacheDir returns null when shared storage is unavailable, and the
                // download is then refused with a toast.
                if (cacheDir == null) {
                    Toast.makeText(settings, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // The progress view is shown before the service starts; when it is null only the
                // service is started.
                View progressView = settings.downloadProgress;
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                }
                Intent serviceIntent = new Intent(settings, DataDownloadService.class);
                serviceIntent.putExtra(StringDecoder.decode("", ""), BaseU.Cars_Patch);
                serviceIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // ContextCompat chooses the service start call that matches the platform version.
                ContextCompat.startForegroundService(settings, serviceIntent);
                return;
        }
    }
}

/*
 * Receives broadcasts and sends each one, by the kind fixed at construction, to a different
 * target: a home screen and a settings screen that show download progress and unpack a finished
 * file, an audio handler, a network-type updater and an analytics host. The target is stored as
 * Object and cast in onReceive to the type its kind expects, so a mismatched pair fails with
 * ClassCastException on the first broadcast. Both screen branches handle progress, completion and
 * error actions, but the settings branch formats size, speed and remaining time itself instead of
 * through MainHome helpers.
 */
package com.fenviza.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.playfivecity.game.R;

import java.io.File;
import java.util.Locale;

import nemesis.AnalyticsLogger;
import nemesis.CommonUtils;
import nemesis.DeferredAction;
import nemesis.FeatureFlags;
import nemesis.HostComponent;
import nemesis.AudioCapabilities;
import nemesis.NetworkTypeCallback;
import nemesis.ReceiverHandler;
import nemesis.SdkInfo;
import nemesis.StringDecoder;
import nemesis.TaskExecutor;
import nemesis.TriggerHelper;
import nemesis.ViewHolderUpdater;

public final class AppReceiver extends BroadcastReceiver {

    /**
     * Selects the branch in onReceive: 0 home screen, 1 settings screen, 2 audio handler, 3
     * network-type updater, and any other value the analytics host.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match kind, as each branch casts it
     * without a check.
     */
    public final Object target;

    /**
     * Binds to the analytics host; kind 4 reaches the default branch of onReceive.
     */
    public AppReceiver(HostComponent component) {
        kind = 4;
        this.target = component;
    }

    /**
     * General form; the caller picks kind and must pass a target of the matching type.
     */
    public AppReceiver(Object obj, int type) {
        kind = type;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                MainHome home = (MainHome) target;
                String action = intent.getAction();
                // View references are looked up once and cached on the home screen's fields so
                // later broadcasts reuse them; the percentage label is looked up again on every
                // call.
                if (home.progressBar == null) {
                    home.progressBar = (ProgressBar) home.findViewById(R.id.progress_bar);
                }
                if (home.progressLayout == null) {
                    home.progressLayout = (LinearLayout) home.findViewById(R.id.LinearProgress);
                }
                if (home.progressText == null) {
                    home.progressText = (TextView) home.findViewById(R.id.download_progress_text);
                }
                TextView percentView = (TextView) home.findViewById(R.id.progresso_porcentagem);
                if (StringDecoder.decode("", "").equals(action)) {
                    // Missing extras default to 0 for percent, bytes and speed, and to -1 for
                    // total size and remaining seconds.
                    int percent = intent.getIntExtra(StringDecoder.decode("", ""), 0);
                    long bytesDownloaded = intent.getLongExtra(StringDecoder.decode("", ""), 0L);
                    long totalBytes = intent.getLongExtra(StringDecoder.decode("", ""), -1L);
                    long speed = intent.getLongExtra(StringDecoder.decode("", ""), 0L);
                    int eta = intent.getIntExtra(StringDecoder.decode("", ""), -1);
                    String filename = intent.getStringExtra(StringDecoder.decode("", ""));

                    String nameText = StringDecoder.decode("", "") + MainHome.toDisplayName(filename);
                    String progressText = MainHome.formatProgress(home, bytesDownloaded, totalBytes) + StringDecoder.decode("", "") + MainHome.formatBytes(home, speed);
                    String etaText;
                    // A negative remaining time, including the -1 default, leaves the time suffix
                    // empty.
                    if (eta >= 0) {
                        Locale locale = MainHome.LOCALE;
                        String etaValue;
                        if (eta < 0) {
                            etaValue = StringDecoder.decode("", "");
                        } else {
                            // Remaining seconds as hours, minutes and seconds
                            int hours = eta / 3600;
                            int minutes = eta % 3600 / 60;
                            int seconds = eta % 60;
                            // With at least one hour the three-field pattern is used, otherwise
                            // only minutes and seconds; for example 3725 seconds gives 1, 2, 5 and
                            // 125 seconds gives 2, 5.
                            etaValue = hours > 0
                                    ? String.format(locale, StringDecoder.decode("", ""), hours, minutes, seconds)
                                    : String.format(locale, StringDecoder.decode("", ""), minutes, seconds);
                        }
                        etaText = StringDecoder.decode("", "") + etaValue;
                    } else {
                        etaText = "";
                    }
                    // Percent, the file label and the combined size, speed and time text reach the
                    // screen in a single call.
                    home.updateProgress(percent, nameText, progressText + etaText);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    String path = intent.getStringExtra(StringDecoder.decode("", ""));
                    // Completion hides every progress view and resets the bar to 0 before
                    // unpacking, so a later download starts from an empty bar.
                    if (home.progressLayout != null) {
                        home.progressLayout.setVisibility(View.GONE);
                    }
                    if (home.progressBar != null) {
                        home.progressBar.setVisibility(View.GONE);
                        home.progressBar.setProgress(0);
                    }
                    if (home.progressText != null) {
                        home.progressText.setVisibility(View.GONE);
                    }
                    if (percentView != null) {
                        percentView.setVisibility(View.GONE);
                        percentView.setText(StringDecoder.decode("", ""));
                    }
                    // Without a file path nothing is unpacked; otherwise UnzipTask gets the
                    // downloaded file and the app's external files directory as destination.
                    if (path != null) {
                        new UnzipTask(home).execute(path, home.getExternalFilesDir(null).getAbsolutePath());
                    }
                } else if (StringDecoder.decode("", "").equals(action)) {
                    String error = intent.getStringExtra(StringDecoder.decode("", ""));
                    // On error the layout and text are shown to carry the message, while the
                    // percentage label is hidden.
                    if (home.progressLayout != null) {
                        home.progressLayout.setVisibility(View.VISIBLE);
                    }
                    if (percentView != null) {
                        percentView.setVisibility(View.GONE);
                    }
                    if (home.progressText != null) {
                        home.progressText.setVisibility(View.VISIBLE);
                        home.progressText.setText(StringDecoder.decode("", "") + error);
                    }
                }
                break;
            case 1:
                MainSettings settings = (MainSettings) target;
                String actionS = intent.getAction();
                if (StringDecoder.decode("", "").equals(actionS)) {
                    int percentS = intent.getIntExtra(StringDecoder.decode("", ""), 0);
                    long bytesDownloadedS = intent.getLongExtra(StringDecoder.decode("", ""), 0L);
                    long totalBytesS = intent.getLongExtra(StringDecoder.decode("", ""), -1L);
                    long speedS = intent.getLongExtra(StringDecoder.decode("", ""), 0L);
                    int etaS = intent.getIntExtra(StringDecoder.decode("", ""), -1);
                    // Each view is null-checked before use; the bar's maximum is forced to 100 so
                    // the percent extra maps straight onto its range.
                    if (settings.downloadProgress != null) {
                        settings.downloadProgress.setVisibility(View.VISIBLE);
                        if (settings.downloadProgress.getMax() != 100) {
                            settings.downloadProgress.setMax(100);
                        }
                        settings.downloadProgress.setProgress(percentS);
                    }
                    if (settings.downloadDescription != null) {
                        settings.downloadDescription.setVisibility(View.VISIBLE);
                        StringBuilder text = new StringBuilder();
                        // Text is built as percent, downloaded size, then total size or a fallback
                        // when the total is 0 or unknown, then speed and time, joined by decoded
                        // separators.
                        CommonUtils.appendDecoded("", "", text, percentS);
                        text.append(StringDecoder.decode("", ""))
                                .append(MainSettings.formatSize(settings, bytesDownloadedS)).append(StringDecoder.decode("", ""))
                                .append(totalBytesS > 0L ? MainSettings.formatSize(settings, totalBytesS) : StringDecoder.decode("", ""))
                                .append(StringDecoder.decode("", ""));
                        String speedText;
                        // Zero or negative speed takes a fixed fallback text instead of a scaled
                        // number.
                        if (speedS <= 0L) {
                            speedText = StringDecoder.decode("", "");
                        } else {
                            String[] units = {StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                            // Scale the speed to the largest unit that keeps it at or above 1
                            int unitIndex = 0;
                            double value = speedS;
                            // Divides by 1024 until below 1024 or the last unit is reached;
                            // 1536000 bytes per second becomes 1500, then about 1.46 at index 2,
                            // and values past the fourth unit stay above 1024 at index 3.
                            while (value >= 1024.0 && unitIndex < 3) {
                                value /= 1024.0;
                                unitIndex++;
                            }
                            speedText = String.format(MainSettings.LOCALE, StringDecoder.decode("", ""), value, units[unitIndex]);
                        }
                        text.append(speedText).append(StringDecoder.decode("", ""));
                        String etaTextS;
                        // Same time split as the home branch, but a negative value gets a fallback
                        // text instead of an empty suffix.
                        if (etaS >= 0) {
                            Locale locale = MainSettings.LOCALE;
                            if (etaS < 0) {
                                etaTextS = StringDecoder.decode("", "");
                            } else {
                                int hours = etaS / 3600;
                                int minutes = etaS % 3600 / 60;
                                int seconds = etaS % 60;
                                etaTextS = hours > 0
                                        ? String.format(locale, StringDecoder.decode("", ""), hours, minutes, seconds)
                                        : String.format(locale, StringDecoder.decode("", ""), minutes, seconds);
                            }
                        } else {
                            etaTextS = StringDecoder.decode("", "");
                        }
                        settings.downloadDescription.setText(text.append(etaTextS).toString());
                    }
                } else if (StringDecoder.decode("", "").equals(actionS)) {
                    String filePath = intent.getStringExtra(StringDecoder.decode("", ""));
                    if (settings.downloadProgress != null) {
                        settings.downloadProgress.setVisibility(View.GONE);
                    }
                    if (settings.downloadDescription != null) {
                        settings.downloadDescription.setVisibility(View.GONE);
                    }
                    // Unpacking needs both a path and an external files directory; a missing path
                    // is logged and shown as a short toast, while a missing directory skips
                    // unpacking without a message.
                    if (filePath != null) {
                        File extDir = settings.getExternalFilesDir(null);
                        if (extDir != null) {
                            new UnzipTask2(settings).execute(filePath, extDir.getAbsolutePath());
                        }
                    } else {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                    }
                } else if (StringDecoder.decode("", "").equals(actionS)) {
                    // Only the description is shown for an error; the progress bar keeps whatever
                    // visibility it had.
                    String errMsg = intent.getStringExtra(StringDecoder.decode("", ""));
                    if (settings.downloadDescription != null) {
                        settings.downloadDescription.setVisibility(View.VISIBLE);
                        settings.downloadDescription.setText(StringDecoder.decode("", "") + errMsg);
                    }
                }
                break;
            case 2:
                // Skips the sticky broadcast replayed at registration, so only later changes reach
                // the handler.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                ReceiverHandler rh = (ReceiverHandler) target;
                // The intent is parsed with the context into audio capabilities before being
                // handed on.
                ReceiverHandler.handle(rh, AudioCapabilities.parse(context, intent));
                break;
            case 3:
                ViewHolderUpdater vh = (ViewHolderUpdater) target;
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
                // Stays 0 if the connectivity service is absent or reading the active network
                // throws SecurityException; 1 means no connected network.
                int type = 0;
                // Map the active connection to a network type constant
                detect:
                {
                    if (cm != null) {
                        NetworkInfo netInfo;
                        try {
                            netInfo = cm.getActiveNetworkInfo();
                        } catch (SecurityException e) {
                            break detect;
                        }
                        if (netInfo != null && netInfo.isConnected()) {
                            int connectionType = netInfo.getType();
                            // Connection types follow ConnectivityManager: Wi-Fi (1) gives 2,
                            // WiMAX (6) gives 5, Ethernet (9) gives 7, other non-mobile types give
                            // 8, and mobile with its DUN and HIPRI variants (0, 4, 5) goes on to
                            // the subtype switch.
                            if (connectionType != 0) {
                                if (connectionType == 1) {
                                    type = 2;
                                    break detect;
                                }
                                if (connectionType != 4 && connectionType != 5) {
                                    if (connectionType != 6) {
                                        if (connectionType != 9) {
                                            type = 8;
                                            break detect;
                                        }
                                        type = 7;
                                        break detect;
                                    }
                                    type = 5;
                                    break detect;
                                }
                            }
                            // Subtypes follow TelephonyManager network types: GPRS and EDGE give
                            // 3, the other listed values from 3 to 17 give 4, LTE gives 5, IWLAN
                            // gives 2, NR gives 9 only from Android Q and otherwise leaves 0, and
                            // unlisted subtypes, unknown included, give 6.
                            switch (netInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    type = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    type = 4;
                                    break;
                                case 13:
                                    type = 5;
                                    break;
                                case 18:
                                    type = 2;
                                    break;
                                case 20:
                                    if (SdkInfo.SDK_INT >= Build.VERSION_CODES.Q) {
                                        type = 9;
                                    }
                                    break;
                                default:
                                    type = 6;
                                    break;
                            }
                        } else {
                            type = 1;
                        }
                    }
                }
                // From Android S a result of 5 is not set directly; a NetworkTypeCallback wrapping
                // the updater is registered on the main executor and unregistered right after, and
                // if that throws the updater gets 5 instead.
                if (SdkInfo.SDK_INT >= Build.VERSION_CODES.S && type == 5) {
                    try {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        NetworkTypeCallback callback = new NetworkTypeCallback(vh);
                        tm.registerTelephonyCallback(context.getMainExecutor(), callback);
                        tm.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e) {
                        ViewHolderUpdater.setNetworkType(vh, 5);
                    }
                } else {
                    ViewHolderUpdater.setNetworkType(vh, type);
                }
                break;
            default:
                // Logs an error and returns for a null intent, a null action, or any action other
                // than the two measurement actions.
                HostComponent host = (HostComponent) target;
                if (intent == null) {
                    AnalyticsLogger logger = host.errorLogger;
                    // Each logger or executor taken from the host passes through ensureInitialized
                    // before use.
                    HostComponent.ensureInitialized(logger);
                    logger.error.log("App receiver called with null intent");
                } else {
                    String act = intent.getAction();
                    if (act == null) {
                        AnalyticsLogger logger = host.errorLogger;
                        HostComponent.ensureInitialized(logger);
                        logger.error.log("App receiver called with null action");
                    } else {
                        // Maps the two measurement actions to 0 and 1 and anything else to -1 for
                        // the switch below.
                        int index = act.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")
                                ? 0
                                : (act.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE") ? 1 : -1);
                        switch (index) {
                            case 0: {
                                // Trigger setup runs before the flag check, so it happens even
                                // when trigger notifications are disabled.
                                TriggerHelper.initTriggers();
                                if (!host.config.isEnabled(null, FeatureFlags.TRIGGER_NOTIFICATIONS)) {
                                    return;
                                }
                                AnalyticsLogger logger = host.errorLogger;
                                HostComponent.ensureInitialized(logger);
                                logger.info.log("App receiver notified triggers are available");
                                TaskExecutor executor = host.executor;
                                HostComponent.ensureInitialized(executor);
                                // Work is queued on the host executor as a DeferredAction with
                                // code 22 instead of running inside onReceive.
                                executor.enqueue(new DeferredAction(host, 22));
                                return;
                            }
                            case 1: {
                                if (host.config.isEnabled(null, FeatureFlags.BATCH_NOTIFICATIONS)) {
                                    AnalyticsLogger logger = host.errorLogger;
                                    HostComponent.ensureInitialized(logger);
                                    logger.info.log("[sgtm] App Receiver notified batches are available");
                                    TaskExecutor executor = host.executor;
                                    HostComponent.ensureInitialized(executor);
                                    // Batch work is queued with code 23 and this receiver as its
                                    // subject, only when the batch flag is on.
                                    executor.enqueue(new DeferredAction(this, 23));
                                }
                                return;
                            }
                            default: {
                                AnalyticsLogger logger = host.errorLogger;
                                HostComponent.ensureInitialized(logger);
                                logger.error.log("App receiver called with unknown action");
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }
}

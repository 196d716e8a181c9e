package com.fenviza.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import br.com.playfivecity.game.R;

import com.google.android.gms.common.api.Status;
import com.alsara.utils.BaseU;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import nemesis.ax2;
import nemesis.di3;
import nemesis.ec3;
import nemesis.fx3;
import nemesis.hq3;
import nemesis.ib3;
import nemesis.StringDecoder;
import nemesis.kd2;
import nemesis.km;
import nemesis.ApiClient;
import nemesis.mx3;
import nemesis.pm3;
import nemesis.ServerConfigHelper;
import nemesis.zn3;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MainHomeActionTask implements Runnable {
    public final int action;
    public final MainHome home;

    public MainHomeActionTask(MainHome home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                if (!home.isFinishing() && !home.isDestroyed()) {
                    String data = StringDecoder.decode("", "");
                    int NDETAILS = LauncherConstants.DEFAULT_VALUE;
                }
                return;
            case 1:
                if (home.isFinishing() || home.isDestroyed() || !home.hasWindowFocus() || home.isBusy()) {
                    return;
                }
                SharedPreferences sharedPreferences = home.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);

                int counter = sharedPreferences.getInt(PrefKeys.KEY_LAUNCH_COUNT, 0);
                if (counter >= 3) {
                    long currentTime = System.currentTimeMillis();
                    long lastTime = sharedPreferences.getLong(PrefKeys.KEY_LAST_REVIEW_TIME, 0L);
                    // Ask for a review at most once every 30 days
                    if (lastTime <= 0 || currentTime - lastTime >= 30L * 24 * 60 * 60 * 1000) {
                        String installerPackageName = "";
                        boolean isValidInstaller = false;
                        try {
                            if (Build.VERSION.SDK_INT >= 30) {
                                installerPackageName = home.getPackageManager().getInstallSourceInfo(home.getPackageName()).getInstallingPackageName();
                            } else {
                                installerPackageName = home.getPackageManager().getInstallerPackageName(home.getPackageName());
                            }
                            isValidInstaller = StringDecoder.decode("", "").equals(installerPackageName);
                        } catch (Exception ignored) {
                        }

                        if (isValidInstaller) {
                            Context baseContext = home.getApplicationContext();
                            if (baseContext == null) baseContext = home;
                            pm3 reviewManager = new pm3(baseContext);
                            ib3 reviewClient = new ib3();
                            reviewClient.n = new Handler(Looper.getMainLooper());
                            reviewClient.d = reviewManager;
                            Object obj = ((pm3) reviewClient.d).b;
                            km logger = pm3.c;
                            logger.e("requestInAppReview (%s)", obj);
                            fx3 playService = reviewManager.a;
                            mx3 reviewTask;
                            if (playService == null) {
                                Object[] noArgs = new Object[0];
                                if (Log.isLoggable("PlayCore", 6)) {
                                    Log.e("PlayCore", km.g(logger.b, "Play Store app is either not installed or not the official version", noArgs));
                                }
                                Locale locale = Locale.getDefault();
                                Integer errorCode = -1;
                                String errorMessage = ec3.a.containsKey(errorCode) ? ((String) ec3.a.get(errorCode)) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ((String) ec3.b.get(errorCode)) + ")" : "";
                                Status status = new Status(-1, String.format(locale, "Review Error(%d): %s", errorCode, errorMessage), null, null);
                                reviewTask = zn3.x(new kd2(status));
                            } else {
                                ax2 ax = new ax2();
                                di3 di = new di3(reviewManager, ax, ax);
                                hq3 hq = new hq3(playService, ax, ax, di);
                                playService.a().post(hq);
                                reviewTask = ax.a;
                            }
                            reviewTask.j(new ReviewCompleteListener(home, sharedPreferences, reviewClient, 0));
                        }
                    }
                }
                return;
            case 2:
                home.openUrl(BaseU.Instagram);
                return;
            case 3:
                home.openUrl(BaseU.Youtube);
                return;
            case 4:
                if (!home.isBusy()) {
                    Intent intent = new Intent(home, MainSettings.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.startActivity(intent);
                    home.finish();
                    home.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                Toast.makeText(home, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                home.goHome();
                return;
            case 6:
                home.openUrl(BaseU.Loja);
                return;
            case 7:
                home.openUrl(BaseU.discord);
                return;
            case 8:
                String currentServer = ServerConfigHelper.loadServerName(home);
                if (currentServer != null) {
                    ServerConfigHelper.saveServerToIni(home, currentServer);
                }
                home.refreshState();
                ApiClient.request(home, new EmptyRunnable());
                Thread thread = new Thread(new MainHomeActionTask(home, 10));
                thread.start();
                return;
            case 9:
                home.openUrl(BaseU.Whats);
                return;
            case 10:
                boolean updateAvailable = false;
                try {
                    URL url = new URL(BaseU.JSON_URLVERSION);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod(StringDecoder.decode("", ""));
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream stream = connection.getInputStream();
                        InputStreamReader streamReader = new InputStreamReader(stream);
                        BufferedReader reader = new BufferedReader(streamReader);
                        StringBuilder result = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            result.append(line);
                        }
                        reader.close();
                        connection.disconnect();
                        String jsonContent = result.toString();
                        JSONObject json = new JSONObject(jsonContent);
                        JSONArray jsonArray = json.getJSONArray(StringDecoder.decode("", ""));
                        int latestVersionCode = jsonArray.getJSONObject(0).getInt(StringDecoder.decode("", ""));

                        updateAvailable = (latestVersionCode > Integer.MAX_VALUE);
                    }
                } catch (Exception e) {
                    Log.e(MainHome.TAG, StringDecoder.decode("", "") + e.getMessage(), e);
                }
                final boolean finalUpdateAvailable = updateAvailable;
                home.runOnUiThread(new MainRunnable(home, finalUpdateAvailable, 0));
                return;
            case 11:
                Button playButton = home.findViewById(R.id.play_button);
                LinearLayout linearLayoutPlay = home.findViewById(R.id.LinearPlay);
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                if (linearLayoutPlay != null) {
                    linearLayoutPlay.setVisibility(View.GONE);
                }
                return;
            case 12:
                home.updateLayout();
                return;
            case 13:
                home.goHome();
                return;
            default:
                home.continueStartup();
        }
    }
}

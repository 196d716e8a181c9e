/*
 * Runs one MainHome action chosen by the action code. HomeClickListener posts codes 4 to 6 after
 * its press animation. Code 8 saves the current server, refreshes state, fires an API request and
 * starts a thread running code 10. Code 10 checks a remote JSON for a newer version code and posts
 * the answer back through MainRunnable. Other codes open links, switch to MainSettings, ask for an
 * in-app review, hide the play controls or forward to MainHome methods. Any unlisted code runs
 * continueStartup.
 */
package com.fenviza.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import br.com.playfivecity.game.R;

import com.alsara.utils.BaseU;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import nemesis.StringDecoder;
import nemesis.ApiClient;
import nemesis.ServerConfigHelper;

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
                // The review prompt runs only while the activity is alive, focused and not busy.
                if (home.isFinishing() || home.isDestroyed() || !home.hasWindowFocus() || home.isBusy()) {
                    return;
                }
                SharedPreferences sharedPreferences = home.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);

                int counter = sharedPreferences.getInt(PrefKeys.KEY_LAUNCH_COUNT, 0);
                // Needs a launch count of three or more.
                if (counter >= 3) {
                    long currentTime = System.currentTimeMillis();
                    // A stored time of 0 means a review was never requested. The 30-day window is
                    // 2,592,000,000 ms, so a request made 10 days ago blocks a new prompt.
                    long lastTime = sharedPreferences.getLong(PrefKeys.KEY_LAST_REVIEW_TIME, 0L);
                    // Ask for a review at most once every 30 days
                    if (lastTime <= 0 || currentTime - lastTime >= 30L * 24 * 60 * 60 * 1000) {
                        String installerPackageName = "";
                        boolean isValidInstaller = false;
                        try {
                            // getInstallSourceInfo needs API 30 or higher, so older releases use
                            // getInstallerPackageName. Any exception leaves isValidInstaller
                            // false.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                installerPackageName = home.getPackageManager().getInstallSourceInfo(home.getPackageName()).getInstallingPackageName();
                            } else {
                                installerPackageName = home.getPackageManager().getInstallerPackageName(home.getPackageName());
                            }
                            // The decoded constant is the receiver of equals, so a null installer
                            // name gives false instead of throwing.
                            isValidInstaller = StringDecoder.decode("", "").equals(installerPackageName);
                        } catch (Exception ignored) {
                        }

                        if (isValidInstaller) {
                            Context baseContext = home.getApplicationContext();
                            if (baseContext == null) baseContext = home;
                            ReviewManager reviewManager = ReviewManagerFactory.create(baseContext);
                            Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
                            reviewTask.addOnCompleteListener(new ReviewCompleteListener(home, sharedPreferences, reviewManager, 0));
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
                    // CLEAR_TOP with NEW_TASK plus finish() replaces the home screen instead of
                    // stacking settings on it. overridePendingTransition runs after both calls to
                    // set the slide for this switch.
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
                // A null server name skips the save, but state is still refreshed and the version
                // is still checked.
                if (currentServer != null) {
                    ServerConfigHelper.saveServerToIni(home, currentServer);
                }
                home.refreshState();
                ApiClient.request(home, new EmptyRunnable());
                // The version check does network I/O, which Android forbids on the main thread, so
                // code 10 runs on a new thread.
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
                    // Connect and read timeouts of 8 seconds each bound how long the check can
                    // block.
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
                        // Only the first array element is read, and its number is compared with
                        // the installed versionCode. For example, 42 against 40 means an update is
                        // available.
                        int latestVersionCode = jsonArray.getJSONObject(0).getInt(StringDecoder.decode("", ""));

                        updateAvailable = (latestVersionCode > home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionCode);
                    }
                } catch (Exception e) {
                    Log.e(MainHome.TAG, StringDecoder.decode("", "") + e.getMessage(), e);
                }
                // The flag stays false on a non-200 reply or after any Exception, and MainRunnable
                // type 0 is posted in either case, so the UI always gets an answer.
                final boolean finalUpdateAvailable = updateAvailable;
                home.runOnUiThread(new MainRunnable(home, finalUpdateAvailable, 0));
                return;
            case 11:
                Button playButton = home.findViewById(R.id.play_button);
                LinearLayout linearLayoutPlay = home.findViewById(R.id.LinearPlay);
                // The null checks let layouts without either view pass.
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

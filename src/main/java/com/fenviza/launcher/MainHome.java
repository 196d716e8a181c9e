package com.fenviza.launcher;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.playfivecity.game.R;

import com.alsara.utils.BaseU;
import com.fenviza.game.core.GAMESA;
import com.fenviza.game.core.TelaCheia;
import com.fenviza.launcher.download.DataDownloadService;
import com.fenviza.game.gui.BrpDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import nemesis.AccountDialog;
import nemesis.StringDecoder;
import nemesis.BannerListener;
import nemesis.ServerConfigHelper;

import org.ini4j.Wini;

import java.util.HashSet;
import java.util.Locale;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The launcher's home screen, which Splash starts once the terms are accepted. */
public class MainHome extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    public static final String TAG = "MainHome";
    public static final String LOG_TAG = TAG;

    public static boolean debugMode;
    public static boolean loaded;
    public static boolean statusFlag;
    /** Set once the home screen has been created. */
    public static boolean started;

    /** The servers of the last list, in the order the list gave them. */
    public List<ServerEntry> servers = new ArrayList<>();
    /** The game's settings file and its data file. */
    public String[] paths;
    public GridView serverGrid;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout progressLayout;
    public boolean pendingDialog;
    /** Set once the version check found the app's version current. */
    public boolean ready;
    private int attempts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_fragment);
        started = true;
        SharedPreferences launches = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
        launches.edit().putInt(PrefKeys.KEY_LAUNCH_COUNT, launches.getInt(PrefKeys.KEY_LAUNCH_COUNT, 0) + 1).apply();
        TelaCheia.aplicar(this);

        paths = new String[]{
                new File(getExternalFilesDir(null), StringDecoder.decode("", "")).getAbsolutePath(),
                new File(getExternalFilesDir(null), StringDecoder.decode("", "")).getAbsolutePath()
        };
        serverGrid = findViewById(R.id.serverGrid);
        serverGrid.setOnItemClickListener(this);
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        progressLayout = findViewById(R.id.LinearProgress);
        ServerListAdapter.countLabel = findViewById(R.id.online_count);
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
        findViewById(R.id.play_button).setOnClickListener(new HomeClickListener(this, 0));
        findViewById(R.id.account_button).setOnClickListener(new HomeClickListener(this, 1));
        findViewById(R.id.account_banner).setOnClickListener(new HomeClickListener(this, 2));
        findViewById(R.id.store_button).setOnClickListener(new HomeClickListener(this, 3));
        findViewById(R.id.exit_button).setOnClickListener(new HomeClickListener(this, 4));
        findViewById(R.id.settings_button).setOnClickListener(new HomeClickListener(this, 5));
        setLink(R.id.instagram_button, 2);
        setLink(R.id.youtube_button, 3);
        setLink(R.id.discord_button, 7);
        setLink(R.id.whats_button, 9);
        accountBanner = new BannerBinder(this, findViewById(R.id.account_banner), findViewById(R.id.banner_title),
                findViewById(R.id.banner_message), findViewById(R.id.banner_price), findViewById(R.id.banner_badge));
        refresh();
        // The remote config: which game-data patches to offer (RemoteConfigTask.checkAndNotify).
        isCheckingConfig = true;
        new RemoteConfigTask(this).execute(new String[]{BaseU.JSON_URLVERSION});
        // The game files' check: the file list at BaseU.VERSION_URL, each changed file from BaseU.BASE_GAME_URL
        // with its progress on this screen, which GameDownloadTask hides again when it ends.
        new GameDownloadTask(BaseU.VERSION_URL, this, new SignatureHelper(this)).execute();
        fetchAnnouncement();
    }

    /** The announcement (BaseU.LINK_ANUNCIO): its answer goes to the popup, HomeResultConsumer mode 0. */
    private void fetchAnnouncement() {
        HomeResultConsumer popup = new HomeResultConsumer(this, 0);
        new Thread(() -> {
            try (InputStream in = new URL(BaseU.LINK_ANUNCIO).openStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                runOnUiThread(() -> popup.accept(answer));
            } catch (IOException e) {
                Log.w(TAG, "announcement not fetched: " + e);
            }
        }).start();
    }

    /** A link button: opens its page (MainHomeActionTask's link cases) after the press animation. */
    private void setLink(int id, int action) {
        findViewById(id).setOnClickListener(new ClickDispatcher(0, this, new MainHomeActionTask(this, action)));
    }

    /** The download service's progress, completion and errors, shown on this screen. */
    public final AppReceiver downloadReceiver = new AppReceiver(this, 0);

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.registerReceiver(downloadReceiver, new IntentFilter(DataDownloadService.ACTION_PROGRESS));
        manager.registerReceiver(downloadReceiver, new IntentFilter(DataDownloadService.ACTION_COMPLETE));
        manager.registerReceiver(downloadReceiver, new IntentFilter(DataDownloadService.ACTION_ERROR));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
    }

    private boolean reviewAsked;

    /** Once the screen has focus, the in-app review may be offered (MainHomeActionTask 1 decides). */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !reviewAsked) {
            reviewAsked = true;
            serverGrid.postDelayed(new MainHomeActionTask(this, 1), 2000);
        }
    }

    /** Loads the server list again, with each server's player count. */
    public final void refresh() {
        new ServerListTask(this).execute();
    }

    /** Pull to refresh. */
    @Override
    public final void onRefresh() {
        new GameListUpdater(this, serverGrid, refreshLayout).execute();
    }

    /** A tap on the server card opens the server picker. */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (servers.isEmpty() || isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        GridView list = new GridView(this);
        list.setNumColumns(1);
        list.setAdapter(new ServerListAdapter(this, servers));
        list.setOnItemClickListener(new DialogItemClickListener(this, dialog));
        dialog.setContentView(list);
        dialog.show();
    }

    /** The position in {@link #servers} of the chosen server, as the game's settings file holds it, or -1. */
    public final int getSelectedIndex() {
        return getSetting(StringDecoder.e("", ""), StringDecoder.e("", ""), -1);
    }

    /** An int of the game's settings file ({@code paths[0]}), or {@code fallback}. */
    public final int getSetting(String section, String key, int fallback) {
        try {
            Integer value = new Wini(new File(paths[0])).get(section, key, Integer.class);
            return value != null ? value : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    public final void saveSelection(String key, String value) {
        getPreferences(MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public final void applySetting(String key, String value) {
        saveSelection(key, value);
    }

    /** Shows the name of the chosen server. */
    public final void updateSelectionView() {
        TextView label = findViewById(R.id.selected_server);
        int index = getSelectedIndex();
        if (label != null && !servers.isEmpty()) {
            label.setText(servers.get(index >= 0 && index < servers.size() ? index : 0).path);
        }
    }

    /**
     * Asks for the value saved under {@code key + name} (a server's password) unless it is saved and
     * the user chose not to be asked again; then starts the game when {@code launch}, and runs
     * {@code then}.
     */
    public final void openEntry(String key, String name, boolean launch, Runnable then) {
        String prefKey = key + name;
        String askFlagKey = prefKey + ".ask";
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        Runnable onSaved = launch ? new EntryLaunch(this, then) : then;
        if (prefs.getString(prefKey, null) != null && !prefs.getBoolean(askFlagKey, false)) {
            if (onSaved != null) {
                onSaved.run();
            }
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_saved_value, null);
        EditText input = view.findViewById(R.id.saved_value_input);
        CheckBox checkAlways = view.findViewById(R.id.saved_value_always);
        LinearLayout savedBlock = view.findViewById(R.id.saved_value_block);
        TextView title = view.findViewById(R.id.saved_value_title);
        title.setText(name);
        String saved = prefs.getString(prefKey, null);
        input.setText(saved == null ? "" : saved);
        savedBlock.setVisibility(saved == null ? View.GONE : View.VISIBLE);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Button save = view.findViewById(R.id.saved_value_save);
        save.setOnClickListener(new SaveInputClickListener(this, input, prefKey, prefs, checkAlways, askFlagKey, dialog, onSaved));
        Button clear = view.findViewById(R.id.saved_value_clear);
        clear.setOnClickListener(new ClearFieldClickListener(this, prefKey, prefs, input, savedBlock));
        dialog.show();
    }

    /** Starts the game's activity. */
    public final void launchDefault() {
        startActivity(new Intent(this, GAMESA.class));
    }

    /** Whether the game's activity is running in one of the app's tasks. */
    public final boolean isGameRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ComponentName top = task.getTaskInfo().topActivity;
            if (top != null && GAMESA.class.getName().equals(top.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a download runs (its progress is shown on the home screen). */
    public final boolean isDownloadRunning() {
        return progressLayout.getVisibility() == View.VISIBLE;
    }

    public final boolean isBusy() {
        return isDownloadRunning();
    }

    /** Opens a link of the home screen (social networks, store page) in the app that shows it. */
    public final void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app opens " + url, e);
        }
    }

    /** Leaves the launcher for the device's home screen. */
    public final void goHome() {
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
    }

    /** Shows again what depends on the chosen server and account. */
    public final void refreshState() {
        updateSelectionView();
    }

    /** Shows the Play row again. */
    public final void updateLayout() {
        findViewById(R.id.LinearPlay).setVisibility(View.VISIBLE);
        findViewById(R.id.play_button).setVisibility(View.VISIBLE);
    }

    public final void continueStartup() {
        refresh();
    }

    /** Downloads {@code url} through the download service, showing the progress on the home screen. */
    public final void openLink(String url, String fileName) {
        progressLayout.setVisibility(View.VISIBLE);
        new MainHomeActionTask(this, 11).run();
        Intent intent = new Intent(this, DataDownloadService.class);
        intent.putExtra(DataDownloadService.EXTRA_URL, url);
        intent.putExtra(DataDownloadService.EXTRA_FILE_NAME, fileName);
        ContextCompat.startForegroundService(this, intent);
    }

    /**
     * Downloads {@code url} into the file of {@code path} (its name under the app's files) unless
     * the launcher file already records {@code version}, or a newer one, for {@code key}.
     */
    public final void startDownload(String url, String path, String key, int version) {
        int installed = -1;
        try {
            File launcherFile = new File(getExternalFilesDir(null), StringDecoder.decode("", ""));
            if (launcherFile.isFile()) {
                String content = new String(java.nio.file.Files.readAllBytes(launcherFile.toPath()));
                JSONArray focus = new JSONObject(content).optJSONArray(StringDecoder.decode("", ""));
                if (focus != null && focus.length() != 0) {
                    installed = focus.getJSONObject(0).optInt(key, -1);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, StringDecoder.decode("", "") + e.getMessage());
        }
        if (installed >= version) {
            return;
        }
        openLink(url, new File(path).getName());
    }

    /** Offers the new version of the app from the store. */
    public final void showUpdateDialog(String url, String title, String message) {
        if (pendingDialog || isFinishing()) {
            return;
        }
        pendingDialog = true;
        BrpDialog.confirm(this, null, title, message, StringDecoder.decode("", ""), BrpDialog.ACCENT_GREEN,
                new StoreLinkAction(this), StringDecoder.decode("", ""), null, false);
    }

    /** How many times Play was pressed before this press. */
    public final int getAttemptCount() {
        return attempts++;
    }

    /** The app's version code. */
    public final int currentState() {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Shows a status line under the progress bar. */
    public final void setStatus(String status) {
        TextView label = findViewById(R.id.download_progress_text);
        if (label != null) {
            label.setText(status);
        }
    }

    /** Shows a status line that work on another thread produced, while the screen is still there. */
    public static void applyResult(MainHome home, String status) {
        if (!home.isFinishing() && !home.isDestroyed()) {
            home.setStatus(status);
        }
    }

    /** Hides the progress and shows the Play row again. */
    public final void resetView() {
        progressLayout.setVisibility(View.GONE);
        updateLayout();
    }

    /** Loads the server list again. */
    public final void reload() {
        refresh();
    }

    /** Starts the game once an entry's value is saved, then runs what was asked after it. */
    private static final class EntryLaunch implements Runnable {
        private final MainHome home;
        private final Runnable then;

        EntryLaunch(MainHome home, Runnable then) {
            this.home = home;
            this.then = then;
        }

        @Override
        public void run() {
            home.launchDefault();
            if (then != null) {
                then.run();
            }
        }
    }

    // The account dialog, logging in with the saved session token when there is one.
    public void openAccount() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AccountDialog accountDialog = new AccountDialog(this);
        accountDialog.pendingToken = getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).getString(StringDecoder.decode("", ""), null);
        accountDialog.setOnDismissListener(new DialogDismissListener(this, 0));
        accountDialog.show();
    }

    // The account dialog on its login form.
    public void openLogin() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AccountDialog(this).show();
    }

    public BannerListener accountBanner;
    public EditText userInput;

    public static void setBannerTexts(TextView title, TextView message, TextView price, String username, String status) {
        if (title != null) {
            title.setText(username);
        }
        if (message != null) {
            message.setText(status);
        }
    }

    // Members the download and settings jobs call (UnzipTask, AppReceiver, GameDownloadTask, ProgressUpdate,
    // StatusUpdateTask, MainSettings, RemoteConfigTask, DispatchTask).

    public static final Locale LOCALE = new Locale(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

    /** Set when the settings screen opens. */
    public static boolean settingsOpened;

    /** Set once the game-data download has finished. */
    public boolean downloadsReady;

    /** The remote-config keys already offered in this run. */
    public final HashSet<String> notifiedKeys = new HashSet<>();

    /** Set while the remote config is being fetched. */
    public boolean isCheckingConfig;

    public ProgressBar progressBar;
    public TextView progressText;

    /** The download of the entry {@code key} failed: the entry may be offered again. */
    public static void onTaskFailed(MainHome home, String key) {
        synchronized (home.notifiedKeys) {
            home.notifiedKeys.remove(key);
        }
        home.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).edit().remove(StringDecoder.decode("", "") + key).apply();
    }

    /** A file's name without its extension, as the progress line shows it. */
    public static String toDisplayName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** A size in bytes in the largest unit that keeps it at or above 1. */
    public static String formatBytes(MainHome home, long bytes) {
        return DataDownloadService.formatBytes(bytes);
    }

    /** The bytes done out of the total, each in its unit. */
    public static String formatProgress(MainHome home, long done, long total) {
        return formatBytes(home, done) + StringDecoder.decode("", "") + formatBytes(home, total);
    }

    /** The items done out of the total, as the unzip progress line shows them. */
    public static String describeSlot(MainHome home, int done, int total) {
        return done + StringDecoder.decode("", "") + total;
    }

    /** The launcher file's content when it is missing: one array holding one object of installed versions. */
    public static JSONObject defaultJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), new JSONArray().put(new JSONObject()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** Remembers the entry just installed. */
    public static void updateSelection(MainHome home, String name) {
        home.getPreferences(MODE_PRIVATE).edit().putString(StringDecoder.decode("", ""), name).apply();
    }

    /** Redraws the server list after an entry was installed. */
    public static void refreshList(MainHome home, String name) {
        View list = home.findViewById(R.id.serverGrid);
        Adapter adapter = list instanceof AdapterView ? ((AdapterView<?>) list).getAdapter() : null;
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /** Shows the download or unzip progress: the bar, the title line and the detail line. */
    public final void updateProgress(int percent, String title, String detail) {
        if (progressLayout == null) {
            progressLayout = findViewById(R.id.LinearProgress);
        }
        if (progressBar == null) {
            progressBar = findViewById(R.id.progress_bar);
        }
        if (progressText == null) {
            progressText = findViewById(R.id.download_progress_text);
        }
        TextView percentView = findViewById(R.id.progresso_porcentagem);
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(percent);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(title);
        if (percentView != null) {
            percentView.setVisibility(View.VISIBLE);
            percentView.setText(detail);
        }
    }

    /** The game data is ready: the last of the progress line goes away and Play shows again. */
    public final void finishLoading() {
        loaded = true;
        TextView percentView = findViewById(R.id.progresso_porcentagem);
        if (percentView != null) {
            percentView.setVisibility(View.GONE);
        }
        updateLayout();
    }
}

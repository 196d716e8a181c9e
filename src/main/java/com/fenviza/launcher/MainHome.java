package com.fenviza.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.playfivecity.game.R;

import com.fenviza.game.core.TelaCheia;

import java.util.HashSet;
import java.util.Locale;

import nemesis.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The launcher's home screen, which Splash starts once the terms are accepted. */
public class MainHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_fragment);
        TelaCheia.aplicar(this);
    }

    // Members the download and settings jobs call (UnzipTask, AppReceiver, GameDownloadTask, ProgressUpdate,
    // StatusUpdateTask, MainSettings, RemoteConfigTask, DispatchTask).

    public static final String LOG_TAG = StringDecoder.decode("", "");

    public static final Locale LOCALE = new Locale(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

    /** Set once the game data is in place. */
    public static boolean loaded;

    /** Set when the settings screen opens. */
    public static boolean settingsOpened;

    /** Set once the game-data download has finished. */
    public boolean downloadsReady;

    /** The remote-config keys already offered in this run. */
    public final HashSet<String> notifiedKeys = new HashSet<>();

    /** Set while the remote config is being fetched. */
    public boolean isCheckingConfig;

    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    public TextView progressText;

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
        String[] units = {StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
        double size = bytes;
        int i = 0;
        while (size >= 1024 && i < 4) {
            size /= 1024.0;
            i++;
        }
        return String.format(LOCALE, StringDecoder.decode("", ""), size, units[i]);
    }

    /** The bytes done out of the total, each in its unit. */
    public static String formatProgress(MainHome home, long done, long total) {
        return formatBytes(home, done) + StringDecoder.decode("", "") + formatBytes(home, total);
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

    /** The game data is ready: the last of the progress line goes away. */
    public final void finishLoading() {
        loaded = true;
        TextView percentView = findViewById(R.id.progresso_porcentagem);
        if (percentView != null) {
            percentView.setVisibility(View.GONE);
        }
    }

    /** Whether a download or an unzip is showing its progress. */
    public final boolean isBusy() {
        return progressLayout != null && progressLayout.getVisibility() == View.VISIBLE;
    }
}

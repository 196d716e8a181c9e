/*
 * Fetches a JSON manifest from the given URL on a background thread and walks its array of
 * entries, each with an original name, a manifest file name and a hash. Each file is resolved
 * under the app's external files directory and skipped if it lands outside it. Names in the
 * excluded set go straight to GameVault.install; others are downloaded and extracted first when
 * missing or when their digest differs, then installed. An exception is kept in error and reported
 * by onPostExecute, which otherwise hides the progress views unless a game is running.
 */
package com.fenviza.launcher;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.fenviza.game.core.GameVault;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import nemesis.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameDownloadTask
        extends AsyncTask<Void, Void, Void> {
    public final String url;
    public final MainHome home;
    public final SignatureHelper helper;
    /**
     * Written on the background thread and read in onPostExecute; null there means the loop ran to
     * its end.
     */
    public Exception error;

    public GameDownloadTask(String url, MainHome home, SignatureHelper helper) {
        this.url = url;
        this.home = home;
        this.helper = helper;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        JSONArray list;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(StringDecoder.decode("", ""));
            conn.setConnectTimeout(15_000);
            conn.setReadTimeout(20_000);

            String json;
            try (InputStream net = new BufferedInputStream(conn.getInputStream())) {
                json = new Scanner(net)
                        .useDelimiter(StringDecoder.decode("", ""))
                        .next();
            }
            conn.disconnect();
            list = new JSONObject(json).optJSONArray(StringDecoder.decode("", ""));
            // A missing field, or one that is not an array, ends the task with error still null,
            // so onPostExecute takes its success branch.
            if (list == null) {
                Log.w(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                return null;
            }

            for (int i = 0, n = list.length(); i < n; i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) continue;

                String nameOriginal = item.optString(StringDecoder.decode("", "")).trim(),
                        nameManifest = item.optString(StringDecoder.decode("", "")).trim(),
                        hash = item.optString(StringDecoder.decode("", "")).trim();

                // When this is null, new File(null, name) is just the bare name and isWithin
                // compares it against the working directory.
                File baseDir = home.getExternalFilesDir(null);
                File file = new File(baseDir, nameManifest);
                // Rejects names that resolve outside the base: with base /data/ext, "../x" becomes
                // /data/x and fails the prefix test.
                if (!isWithin(baseDir, file)) continue;

                if (AssetDownloader.EXCLUDED_NAMES.contains(nameOriginal)) {
                    Log.d(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + nameOriginal);
                    GameVault.install(home, nameOriginal, file, hash);
                    continue;
                }

                // Re-downloads when the file is absent or its digest differs from the manifest
                // hash; case is ignored, so upper- and lower-case hex match.
                boolean download = !file.exists() || !hash.equalsIgnoreCase(AssetDownloader.computeDigest(file));
                if (download) {
                    Log.i(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + nameOriginal);
                }

                if (download) {
                    Log.i(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + nameManifest + StringDecoder.decode("", "") + nameOriginal);
                    AssetDownloader.downloadAndExtract(home, nameOriginal, file, helper);
                }

                GameVault.install(home, nameOriginal, file, hash);
            }

            Log.i(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + GameVault.installedCount(home) + StringDecoder.decode("", "")
                            + GameVault.protectedCount() + StringDecoder.decode("", ""));

        } catch (Exception err) {
            // The first failure stops the remaining entries; entries handled before it are not
            // undone.
            error = err;
        }

        return null;
    }

    /**
     * Compares canonical paths, so ".." and symlinks are resolved first. The added separator keeps
     * /base-other from matching /base, and an empty manifest name, which resolves to the base
     * itself, fails the test.
     */
    private static boolean isWithin(File baseDir, File file) throws IOException {
        String basePath = (baseDir != null ? baseDir : new File("")).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    @Override
    public final void onPostExecute(Void v) {
        // On failure the progress views keep their current state.
        if (error != null) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    + error.getMessage(), error);
            return;
        }
        Log.i(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));

        // The activity comes from the helper's context, not from the home field, so that context
        // must be a MainHome or the cast throws.
        MainHome home = (MainHome) helper.context;
        boolean loaded = MainHome.loaded;
        if (!home.isGameRunning()) {
            // Views are looked up once and cached on MainHome; the percentage label is looked up
            // each time.
            if (home.progressBar == null) {
                home.progressBar = home.findViewById(R.id.progress_bar);
            }
            if (home.progressLayout == null) {
                home.progressLayout = home.findViewById(R.id.LinearProgress);
            }

            if (home.progressText == null) {
                home.progressText = home.findViewById(R.id.download_progress_text);
            }
            TextView porcentagem = home.findViewById(R.id.progresso_porcentagem);
            View view = home.progressLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            View view2 = home.progressBar;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
                home.progressBar.setProgress(0);
            }

            View view3 = home.progressText;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            if (porcentagem != null) {
                porcentagem.setVisibility(View.GONE);
                porcentagem.setText(StringDecoder.decode("", ""));
            }
        }
    }

}

/*
 * Fetches a JSON document over HTTP on a background thread, then on the UI thread compares version
 * numbers from its first array entry with those in a local JSON file (or MainHome.defaultJson()
 * when the file is absent, empty or unreadable). For each of five keys whose remote number is
 * higher, checkAndNotify acts at most once, either by opening an update dialog or by starting a
 * background job. Notifications depend on the file at home.paths[1] existing and on MainHome not
 * being busy. Repeats are blocked by MainHome.notifiedKeys, which lasts for the process, together
 * with a boolean in shared preferences, which survives restarts.
 */
package com.fenviza.launcher;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alsara.utils.BaseU;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;

import nemesis.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw AsyncTask: execute takes String params, the first being the URL, and the result passed
 * between the two phases is a JSONObject or null.
 */
public final class RemoteConfigTask extends AsyncTask {
    public static final String TAG = StringDecoder.decode("", "");
    /**
     * Supplies the shared state this task reads and writes: notifiedKeys, paths, isBusy() and the
     * isCheckingConfig flag.
     */
    public final MainHome home;

    public RemoteConfigTask(MainHome mainHome) {
        this.home = mainHome;
    }

    // Compares the remote version of a key with the local one and, if newer, notifies the user once.
    public final void checkAndNotify(JSONObject jSONObject, JSONObject jsonObject, String str, String str2, boolean z) throws JSONException {
        // getInt throws when the remote entry lacks the key, and the exception ends the whole
        // onPostExecute pass, so later keys go unchecked; optInt makes a missing local key count
        // as 0. For example, remote 3 against a missing local value gives 3 > 0 and goes on to
        // notify.
        int optInt = jSONObject.getInt(str);
        int optInt2 = jsonObject.optInt(str, 0);
        MainHome mainHome = this.home;
        Log.d(TAG, String.format(StringDecoder.decode("", ""), str2, Integer.valueOf(optInt), Integer.valueOf(optInt2)));
        if (optInt > optInt2) {
            HashSet hashSet = mainHome.notifiedKeys;
            // z is whether the paths[1] file exists; when false, a newer version is only logged,
            // at the end.
            if (z) {
                if (mainHome.isBusy()) {
                    Log.w(TAG, StringDecoder.decode("", "") + str2);
                    return;
                }
                // Both the in-memory set and the persisted flag are checked, so a key already
                // notified in this process or in an earlier run is skipped.
                if (hashSet.contains(str) || mainHome.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).getBoolean(StringDecoder.decode("", "") + str, false)) {
                    Log.w(TAG, StringDecoder.decode("", "") + str2);
                    return;
                }
                // The key is marked before anything is shown, so a key that matches no case below,
                // or a null files directory, is still recorded as handled.
                hashSet.add(str);
                mainHome.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).edit().putBoolean(StringDecoder.decode("", "") + str, true).apply();
                Log.i(TAG, StringDecoder.decode("", "") + str2);
                // The hash picks a candidate case and equals confirms it, so a colliding hash with
                // a different key falls through to a plain return.
                switch (str.hashCode()) {
                    case 106438728:
                        if (str.equals(StringDecoder.decode("", ""))) {
                            mainHome.showUpdateDialog(BaseU.LINK_PATCH, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            return;
                        }
                        return;
                    case 689418580:
                        if (!str.equals(StringDecoder.decode("", ""))) {
                            return;
                        }
                        // getExternalFilesDir returns null when shared storage is unavailable, in
                        // which case no job starts.
                        File externalFilesDir = mainHome.getExternalFilesDir(null);
                        if (externalFilesDir != null) {
                            new Thread(new TypedRunnable(1, mainHome, externalFilesDir)).start();
                            return;
                        }
                        return;
                    case 1117079663:
                        if (str.equals(StringDecoder.decode("", ""))) {
                            mainHome.showUpdateDialog(BaseU.LINK_PT_SKINS, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            return;
                        }
                        return;
                    case 1289766808:
                        if (str.equals(StringDecoder.decode("", ""))) {
                            mainHome.showUpdateDialog(BaseU.LINK_PT_ACESSORIOS, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            return;
                        }
                        return;
                    case 1383423566:
                        if (str.equals(StringDecoder.decode("", ""))) {
                            mainHome.showUpdateDialog(BaseU.LINK_PT_CARS, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
            Log.w(TAG, StringDecoder.decode("", "") + str2);
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        // Only the first argument is used; calling execute with no arguments throws here, outside
        // the try.
        String[] strArr = (String[]) objArr;
        String str = TAG;
        Log.d(str, StringDecoder.decode("", "") + strArr[0]);
        String sb = strArr[0];
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(sb).openConnection();
            // Connect may take up to 10 s and each read up to 15 s before a timeout exception ends
            // up in the catch below.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(15000);
            httpURLConnection.connect();
            Log.d(str, StringDecoder.decode("", "") + httpURLConnection.getResponseCode());
            // For error statuses getInputStream throws, so non-success responses also yield null.
            bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line breaks, so the lines are joined without separators; that does
            // not change valid JSON.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            String sb2 = builder.toString();
            Log.d(str, StringDecoder.decode("", "") + sb2);
            return new JSONObject(sb2);
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode("", "") + e.getMessage(), e);
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException unused) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        JSONObject config = (JSONObject) obj;
        MainHome mainHome = this.home;
        String str = TAG;
        // A null result means the fetch or the parse failed; in that branch isCheckingConfig is
        // left unchanged.
        if (config == null) {
            Log.w(str, StringDecoder.decode("", ""));
        } else {
            try {
                String str2 = mainHome.getExternalFilesDir(null) + StringDecoder.decode("", "");
                File file = new File(str2);
                File file2 = new File(mainHome.paths[1]);
                Log.d(str, StringDecoder.decode("", "") + str2);
                Log.d(str, StringDecoder.decode("", "") + file2.exists());
                // Defaults are used unless the local file parses; an empty file or a parse error
                // keeps them.
                JSONObject q = MainHome.defaultJson();
                Log.d(str, StringDecoder.decode("", "") + str2);
                Log.d(str, StringDecoder.decode("", "") + file2.exists());
                if (file.exists()) {
                    Log.d(str, StringDecoder.decode("", ""));
                    try {
                        String content = new String(Files.readAllBytes(file.toPath()));
                        if (!content.isEmpty()) {
                            q = new JSONObject(content);
                        }
                    } catch (Exception e) {
                        Log.e(str, StringDecoder.decode("", "") + e.getMessage());
                    }
                } else {
                    Log.i(str, StringDecoder.decode("", ""));
                }
                JSONObject jSONObject = config.getJSONArray(StringDecoder.decode("", "")).getJSONObject(0);
                JSONArray optJSONArray = q.optJSONArray(StringDecoder.decode("", ""));
                // A missing local array is created and attached to q, and an empty one gets a
                // fresh object, so jsonObject is always a member of q.
                if (optJSONArray == null) {
                    optJSONArray = new JSONArray();
                    q.put(StringDecoder.decode("", ""), optJSONArray);
                }
                JSONObject jsonObject = optJSONArray.length() > 0 ? optJSONArray.getJSONObject(0) : new JSONObject();
                if (optJSONArray.length() == 0) {
                    optJSONArray.put(jsonObject);
                }
                Log.i(str, StringDecoder.decode("", ""));
                Log.d(str, String.format(StringDecoder.decode("", ""), Integer.valueOf(jSONObject.getInt(StringDecoder.decode("", ""))), 74));
                // The five checks run in order and each re-reads file2.exists(); an exception in
                // one skips the rest and is logged by the catch below.
                checkAndNotify(jSONObject, jsonObject, StringDecoder.decode("", ""), StringDecoder.decode("", ""), file2.exists());
                checkAndNotify(jSONObject, jsonObject, StringDecoder.decode("", ""), StringDecoder.decode("", ""), file2.exists());
                checkAndNotify(jSONObject, jsonObject, StringDecoder.decode("", ""), StringDecoder.decode("", ""), file2.exists());
                checkAndNotify(jSONObject, jsonObject, StringDecoder.decode("", ""), StringDecoder.decode("", ""), file2.exists());
                checkAndNotify(jSONObject, jsonObject, StringDecoder.decode("", ""), StringDecoder.decode("", ""), file2.exists());
            } catch (Exception e2) {
                Log.e(str, StringDecoder.decode("", "") + e2.getMessage(), e2);
            } finally {
                // Runs after success or an exception, ending the check that the flag marks as in
                // progress.
                mainHome.isCheckingConfig = false;
            }
        }
    }
}

/*
 * Does one of two unrelated jobs, chosen by mode. Mode 0 fetches a JSON document over HTTP and
 * reads an integer version under a caller-given key. It then hands that version to the UI thread
 * as a DownloadResultTask that downloads into a target file. On Android the network calls must run
 * off the main thread, which is why the result goes through runOnUiThread. Mode 1 animates a bar
 * across the width of its track over five seconds. The fields are loosely typed because each mode
 * stores different objects in them.
 */
package com.fenviza.launcher;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alsara.utils.BaseU;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import nemesis.AnimationEndListener;
import nemesis.ChatPanel;
import nemesis.CommonUtils;
import nemesis.StringDecoder;
import nemesis.ViewUpdateListener;

import org.json.JSONObject;

public final class UpdateCheckTask implements Runnable {
    /**
     * Holds the version key string in mode 0 and the track view in mode 1.
     */
    public final Object key;
    public final int mode;
    /**
     * Holds the destination directory in mode 0 and the array of callbacks in mode 1.
     */
    public final Serializable dir;
    /**
     * Holds the file name in mode 0 and the bar view being animated in mode 1.
     */
    public final Object fileName;
    public final Object target;
    /**
     * Holds the label text in mode 0 and the shared int state array in mode 1.
     */
    public final Serializable label;

    public UpdateCheckTask(MainHome home, String key, File dir, String fileName, String label) {
        this.mode = 0;
        this.target = home;
        this.key = key;
        this.dir = dir;
        this.fileName = fileName;
        this.label = label;
    }

    public UpdateCheckTask(ChatPanel chatPanel, View track, View bar, int[] state, Runnable[] callbacks) {
        this.mode = 1;
        this.target = chatPanel;
        this.key = track;
        this.fileName = bar;
        this.label = state;
        this.dir = callbacks;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MainHome mainHome = (MainHome) this.target;
                String versionKey = (String) this.key;
                File directory = (File) this.dir;
                String name = (String) this.fileName;
                String labelText = (String) this.label;

                String tag = MainHome.TAG;
                try {
                    Log.d(tag, StringDecoder.e("", ""));
                    // Only an HTTP 200 response is parsed. Any other code is logged, and nothing
                    // is downloaded.
                    URL url = new URL(BaseU.JSON_URLVERSION);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod(StringDecoder.e("", ""));
                    // Timeout Connetion.
                    urlConnection.setConnectTimeout(8000);
                    urlConnection.connect();

                    int HttpResult = urlConnection.getResponseCode();
                    if (HttpResult == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        // Read Server Response

                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }

                        reader.close();
                        urlConnection.disconnect();

                        JSONObject jsonObject = new JSONObject(sb.toString());
                        Object[] formatArgs = new Object[2];
                        formatArgs[0] = versionKey;
                        // Reads the int under versionKey in the first object of a named array. For
                        // example, if that object maps the key to 12, version is 12. A missing key
                        // or array throws JSONException, which the catch below handles.
                        int version = jsonObject.getJSONArray(StringDecoder.e("", "")).getJSONObject(0).getInt(versionKey);
                        formatArgs[1] = version;
                        Log.i(tag, String.format(StringDecoder.e("", ""), formatArgs));

                        File targetFile = new File(directory, name);
                        Log.d(tag, StringDecoder.e("", "") + targetFile.getAbsolutePath());
                        // The download starts on the UI thread with the label as the message, the
                        // target file, the key as the title and the version as the code.
                        mainHome.runOnUiThread(new DownloadResultTask(mainHome, labelText, targetFile, versionKey, version));
                    } else {
                        Log.e(tag, StringDecoder.e("", "") + HttpResult);
                    }
                } catch (Exception e) {
                    // Any failure, whether a bad URL, I/O or JSON, is logged with the version key
                    // and the exception message. No download task is posted.
                    StringBuilder builder = new StringBuilder();
                    CommonUtils.appendDecoded("", "", builder, versionKey);
                    Log.e(tag, builder.append(StringDecoder.e("", "")).append(e.getMessage()).toString(), e);
                }
                return;
            default:
                ChatPanel chatPanel = (ChatPanel) this.target;
                View track = (View) this.key;
                View bar = (View) this.fileName;
                int[] state = (int[]) this.label;
                Runnable[] callbacks = (Runnable[]) this.dir;
                int width = track.getWidth();
                // A track that has not been laid out yet has width 0. In that case no animator is
                // created and nothing is stored on the panel.
                if (width > 0) {
                    // Values run linearly from 0 to the track width over 5000 ms; for example, a
                    // 500 px track advances 100 px per second. The update listener is built for
                    // the bar with mode 2, and the end listener receives the shared state and
                    // callbacks.
                    ValueAnimator animator = ValueAnimator.ofInt(0, width);
                    animator.setDuration(5000L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(new ViewUpdateListener(bar, 2));
                    animator.addListener(new AnimationEndListener(1, state, callbacks));
                    // The animator is stored on the panel before it starts, so code holding the
                    // panel can reach the running animation.
                    chatPanel.animator = animator;
                    animator.start();
                }
                return;
        }
    }
}

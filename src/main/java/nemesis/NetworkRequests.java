package nemesis;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The music service's client: its requests run on their own thread with the session the game hands
 * over, and their answers reach the listeners on the main thread.
 */
public final class NetworkRequests {
    public static final String TAG = StringDecoder.decode("", "");
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile String sessionParam = "";
    public static volatile String deviceParam = "";
    // Run once the session is known (the open music panel waits on it).
    public static Runnable pendingListener;

    private NetworkRequests() {
    }

    public static boolean isAvailable() {
        return !sessionParam.isEmpty();
    }

    public static void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    public static String describeError(Throwable error) {
        return StringDecoder.decode("", "") + error.getClass().getSimpleName();
    }

    public static String readStream(InputStream in) throws java.io.IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        in.close();
        return out.toString(StandardCharsets.UTF_8.name());
    }

    // The server's message in an error body, else the fallback.
    public static String build(String body, String fallback) {
        try {
            String message = new JSONObject(body).optString(StringDecoder.decode("", ""), "");
            if (!message.isEmpty()) return message;
        } catch (Throwable ignored) {
        }
        return fallback;
    }

    public static String serializeTrack(ServerRecord track) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), track.id);
            json.put(StringDecoder.decode("", ""), track.title);
            json.put(StringDecoder.decode("", ""), track.subtitle);
            json.put(StringDecoder.decode("", ""), track.description);
            json.put(StringDecoder.decode("", ""), track.url);
            json.put(StringDecoder.decode("", ""), track.priority);
            json.put(StringDecoder.decode("", ""), track.enabled);
        } catch (Throwable ignored) {
        }
        return json.toString();
    }

    public static String endpoint(String path) throws java.io.UnsupportedEncodingException {
        String charset = StandardCharsets.UTF_8.name();
        return StringDecoder.decode("", "") + path
                + StringDecoder.decode("", "") + URLEncoder.encode(sessionParam, charset)
                + StringDecoder.decode("", "") + URLEncoder.encode(deviceParam, charset);
    }

    // Sends the request; a 2xx answer's body comes back, any other fails with the server's message.
    public static String call(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint(path)).openConnection();
        try {
            connection.setConnectTimeout(12000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            String text = readStream(ok ? connection.getInputStream() : connection.getErrorStream());
            if (!ok) throw new IllegalStateException(build(text, StringDecoder.decode("", "") + code));
            return text;
        } finally {
            connection.disconnect();
        }
    }

    // Loads the tracks at path.
    public static void fetch(String path, ListResultListener listener) {
        load(path, listener, false);
    }

    // Loads the player's playlists.
    public static void fetchPlaylists(ListResultListener listener) {
        load(StringDecoder.decode("", ""), listener, true);
    }

    public static void load(String path, ListResultListener listener, boolean playlists) {
        new Thread(() -> {
            try {
                JSONObject json = new JSONObject(call(path, null));
                JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
                ArrayList list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    Object parsed = playlists ? QueueItem.fromJson(item) : ServerRecord.fromJson(item);
                    if (parsed != null) list.add(parsed);
                }
                postToMain(() -> listener.onResults(list));
            } catch (Throwable error) {
                Log.w(TAG, StringDecoder.decode("", "") + error);
                String message = error instanceof IllegalStateException ? error.getMessage() : describeError(error);
                if (listener instanceof ErrorListener) postToMain(() -> ((ErrorListener) listener).onError(message));
            }
        }).start();
    }

    // Loads the player's saved state (volume, repeat, shuffle): the listener gets it on the main thread (DispatchTask3 2).
    public static void fetchState(JsonResultListener listener) {
        new Thread(() -> {
            try {
                postToMain(new DispatchTask3(2, listener, new JSONObject(call(StringDecoder.decode("", ""), null))));
            } catch (Throwable error) {
                Log.w(TAG, StringDecoder.decode("", "") + error);
            }
        }).start();
    }

    // Posts body to path; the callback hears onComplete, or onResult with the error.
    public static void send(String path, String body, ResultCallback callback) {
        new Thread(() -> {
            try {
                call(path, body);
                postToMain(callback::onComplete);
            } catch (Throwable error) {
                Log.w(TAG, StringDecoder.decode("", "") + error);
                String message = error instanceof IllegalStateException ? error.getMessage() : describeError(error);
                postToMain(() -> callback.onResult(message));
            }
        }).start();
    }
}

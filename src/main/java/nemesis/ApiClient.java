package nemesis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.fenviza.launcher.MainHome;

import org.json.JSONObject;

/**
 * The account API's client: requests to BASE_URL through OkHttp, whose answers reach the callers'
 * listeners on the main thread.
 */
public final class ApiClient {
    public static final String TAG = StringDecoder.decode("", "");
    public static final String BASE_URL = "https://gamehost.example/api/";
    public static final MediaType MEDIA_TYPE = MediaType.parse(StringDecoder.decode("", ""));
    public static final OkHttpClient CLIENT = new OkHttpClient();
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ApiClient() {
    }

    public static Request.Builder newRequest(String path) {
        return new Request.Builder().url(BASE_URL + path);
    }

    public static void enqueue(Request request, Callback callback) {
        CLIENT.newCall(request).enqueue(callback);
    }

    public static void runAsync(Runnable task) {
        EXECUTOR.execute(task);
    }

    // Sends the body to the API path; a 2xx answer goes to onSuccess, any other to onError.
    public static void post(String path, JSONObject body, ApiListener listener) {
        Request.Builder request = newRequest(path);
        request.method("POST", RequestBody.create(body.toString(), MEDIA_TYPE));
        call(request.build(), listener);
    }

    public static void call(Request request, ApiListener listener) {
        enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                Log.w(TAG, StringDecoder.decode("", "") + error);
                handler.post(() -> listener.onError(null, NetworkRequests.describeError(error)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status = response.code();
                String text = response.body() != null ? response.body().string() : "";
                response.close();
                JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (Throwable error) {
                    json = new JSONObject();
                }
                JSONObject answer = json;
                if (status >= 200 && status < 300) {
                    handler.post(() -> listener.onSuccess(answer));
                } else {
                    String code = answer.optString(StringDecoder.decode("", ""), String.valueOf(status));
                    String message = answer.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "") + status);
                    handler.post(() -> listener.onError(code, message));
                }
            }
        });
    }

    public static void fetchServers(Context context, ApiListener listener) {
        call(newRequest(StringDecoder.decode("", "")).build(), listener);
    }

    public static void releaseToken(String token, ApiListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode("", ""), token);
        } catch (Throwable ignored) {
        }
        post(StringDecoder.decode("", ""), body, listener);
    }

    // Asks the account of the saved session for the home screen's banner, then runs done.
    public static void request(MainHome home, Runnable done) {
        BannerListener banner = home.accountBanner;
        String token = home.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).getString(StringDecoder.decode("", ""), null);
        if (token == null || banner == null) {
            if (banner != null) banner.hideBanner();
            done.run();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode("", ""), token);
        } catch (Throwable ignored) {
        }
        post(StringDecoder.decode("", ""), body, new ApiListener() {
            @Override
            public void onSuccess(JSONObject response) {
                banner.updateBanner(response.optJSONObject(StringDecoder.decode("", "")),
                        response.optJSONObject(StringDecoder.decode("", "")));
                done.run();
            }

            @Override
            public void onError(String code, String message) {
                banner.hideBanner();
                done.run();
            }
        });
    }

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public void applySettings(JSONObject settings, JSONObject limits) {
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}

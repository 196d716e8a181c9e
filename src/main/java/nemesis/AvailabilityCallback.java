package nemesis;

import android.view.View;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/** The API's answer to a name check, shown under the name field unless a newer check started. */
public final class AvailabilityCallback implements Callback {
    public final UsernameWatcher watcher;
    public final int requestId;

    public AvailabilityCallback(UsernameWatcher watcher, int requestId, String value, int kind, int mode) {
        this.watcher = watcher;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(Call call, IOException error) {
        String message = NetworkRequests.describeError(error);
        ApiClient.handler.post(() -> onResult(null, message));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String text = response.body() != null ? response.body().string() : "";
        boolean ok = response.isSuccessful();
        response.close();
        JSONObject json = null;
        try {
            json = ok ? new JSONObject(text) : null;
        } catch (Throwable ignored) {
        }
        JSONObject answer = json;
        ApiClient.handler.post(() -> onResult(answer, StringDecoder.decode("", "")));
    }

    public final void onResult(JSONObject answer, String error) {
        if (requestId != watcher.requestId) {
            return;
        }
        if (answer == null) {
            watcher.validity = null;
            watcher.showStatus(-34182, error);
            return;
        }
        boolean available = answer.optBoolean(StringDecoder.decode("", ""), false);
        watcher.validity = available;
        watcher.showStatus(available ? -7354278 : -34182, StringDecoder.decode("", ""));
        if (!available && watcher.extraView != null) {
            watcher.extraView.setVisibility(View.VISIBLE);
        }
    }
}

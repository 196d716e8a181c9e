package nemesis;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/** Kind 0: sends a reported assistant answer (its text, the question, the reason) to the report endpoint, off the UI thread. */
public final class ReportTask implements Runnable {
    public final String message;
    public final String title;
    public final String reason;
    public final int kind;

    public ReportTask(String message, String title, String reason, int kind) {
        this.message = message;
        this.title = title;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String tag = FeedbackOverlay.emptyText;
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode("", ""), message);
            body.put(StringDecoder.decode("", ""), title);
            body.put(StringDecoder.decode("", ""), reason);
            Request request = new Request.Builder()
                    .url(StringDecoder.decode("", ""))
                    .post(RequestBody.create(body.toString(), MediaType.parse(StringDecoder.decode("", ""))))
                    .build();
            try (Response response = ApiClient.CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Log.w(tag, StringDecoder.decode("", "") + response.code());
                }
            }
        } catch (Throwable error) {
            Log.w(tag, StringDecoder.decode("", "") + error);
        }
    }
}

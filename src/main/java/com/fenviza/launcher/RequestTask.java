/*
 * A Runnable that carries a target, an int code and a payload, and performs one action chosen by
 * kind. Kind 0 starts a download on MainHome. Kind 1 posts a suggestion to the feedback endpoint
 * and hands the parsed reply back to the UI thread. Kinds 2 to 6 forward the code and payload to
 * diagnostics, event-listener, listener-set, response-dispatch or search-error callbacks, and any
 * other kind goes to NvEventQueueActivity.G. The two constructors differ only in parameter order.
 */
package com.fenviza.launcher;

import android.util.Log;
import android.util.Pair;

import androidx.profileinstaller.ProfileInstaller;

import com.jalnozo.devtech.NvEventQueueActivity;
import com.alsara.utils.BaseU;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import nemesis.MediaEventOrigin;
import nemesis.EventHub;
import nemesis.EventListener;
import nemesis.FeedbackOverlay;
import nemesis.FeedbackResult;
import nemesis.ListenerEvent;
import nemesis.ListenerHolder;
import nemesis.NetworkRequests;
import nemesis.PeriodId;
import nemesis.ResponseDispatcher;
import nemesis.SearchCallback;
import nemesis.StringDecoder;

import org.json.JSONObject;

public final class RequestTask implements Runnable {

    /**
     * Selects the branch in run; target and payload are cast to the types that branch expects, so
     * a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    public RequestTask(Object target, int code, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the other constructor with code and payload swapped in the parameter
     * list, so callers can pass either order.
     */
    public RequestTask(Object target, Object payload, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int code = this.code;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MainHome home = (MainHome) target;
                File f = (File) payload;

                boolean loaded = MainHome.loaded;
                // The code is passed to startDownload along with the file's absolute path.
                home.startDownload(BaseU.LINK_PT_GUI, f.getAbsolutePath(),
                        StringDecoder.decode("", ""), code);
                break;
            }
            case 1: {
                FeedbackOverlay overlay = (FeedbackOverlay) target;
                String suggestion = (String) payload;

                String TAG = FeedbackOverlay.emptyText;

                // Defaults are an empty message with no title or path, so the UI receives a result
                // even if the request fails before any field is set.
                FeedbackResult result = new FeedbackResult();
                result.message = "";
                result.title = null;
                result.path = null;
                result.pathLabel = null;

                // Declared outside the try so the finally block can disconnect it on every path.
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(FeedbackOverlay.titleText);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod(StringDecoder.decode("", ""));
                    // Enables a request body; the JSON is written before the response code is
                    // read.
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(15_000);
                    conn.setReadTimeout(30_000);
                    conn.setRequestProperty(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));

                    JSONObject body = new JSONObject();
                    body.put(
                            StringDecoder.decode("", ""),
                            suggestion);

                    try (OutputStream os = conn
                            .getOutputStream()) {
                        os.write(body.toString()
                                .getBytes(StringDecoder.decode("", "")));
                    }

                    int httpCode = conn.getResponseCode();

                    // A 2xx status reads the normal stream, any other status the error stream,
                    // which may be null; a null stream leaves the body empty.
                    InputStream is = (httpCode >= 200 && httpCode < 300)
                            ? conn.getInputStream()
                            : conn.getErrorStream();

                    StringBuilder responseBuilder = new StringBuilder();
                    if (is != null) {
                        try (BufferedReader reader = new BufferedReader(
                                new InputStreamReader(is,
                                        StringDecoder.decode("", "")))) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                // A newline follows each line; the trim below removes the last one
                                // and any surrounding whitespace.
                                responseBuilder.append(line)
                                        .append('\n');
                            }
                        }
                    }
                    String responseBody = responseBuilder.toString()
                            .trim();

                    // 429 gets its own fixed message. Any other non-200 status, including other
                    // 2xx codes, logs at most 300 characters of the body and reports the status in
                    // the message.
                    if (httpCode == 429) {
                        result.message = StringDecoder.decode("", "");
                    } else if (httpCode != 200) {
                        Log.w(TAG,
                                StringDecoder.decode("", "")
                                        + httpCode + StringDecoder.decode("", "") + (responseBody.length() > 300
                                        ? responseBody.substring(0, 300)
                                        : responseBody));
                        result.message = (StringDecoder.decode("", "")
                                + httpCode + StringDecoder.decode("", ""));
                    } else {
                        try {
                            JSONObject json = new JSONObject(responseBody);

                            String reply = json.optString(
                                    StringDecoder.decode("", ""),
                                    "");
                            String error = json.optString(StringDecoder.decode("", ""),
                                    "");

                            // Message priority is the reply field, then the error field with a
                            // prefix, then the raw body, then a fixed text when the body is empty.
                            if (!reply.isEmpty()) {
                                result.message = reply;
                            } else if (!error.isEmpty()) {
                                result.message = (StringDecoder.decode("", "") + error);
                            } else {
                                result.message = (responseBody.isEmpty() ? StringDecoder.decode("", "") : responseBody);
                            }

                            JSONObject answer = json.optJSONObject(
                                    StringDecoder.decode("", ""));
                            if (answer != null) {
                                String question = answer.optString(
                                        StringDecoder.decode("", ""),
                                        "");
                                // Title, width and height are set only when the question text is
                                // non-empty; missing numbers default to 0.
                                if (!question.isEmpty()) {
                                    result.title = question;
                                    result.width = (float) answer.optDouble(StringDecoder.decode("", ""),
                                            0);
                                    result.height = (float) answer.optDouble(StringDecoder.decode("", ""),
                                            0);
                                }
                            }

                            JSONObject path = json.optJSONObject(
                                    StringDecoder.decode("", ""));
                            if (path != null) {
                                String rawPath = path.optString(StringDecoder.decode("", ""),
                                        "");

                                // A path is stored with its label only when validatePath returns
                                // non-null; otherwise it is logged and both fields stay null.
                                String safePath = FeedbackOverlay
                                        .validatePath(rawPath);
                                if (safePath != null) {
                                    result.path = safePath;
                                    result.pathLabel = path.optString(StringDecoder.decode("", ""),
                                            "");
                                } else {
                                    Log.w(TAG,
                                            StringDecoder.decode("", "")
                                                    + path.optString(StringDecoder.decode("", ""),
                                                    ""));
                                }
                            }

                        } catch (Throwable parseErr) {
                            // Unparsable JSON falls back to the raw body, or a fixed text if it is
                            // empty; fields set before the failure are kept.
                            result.message = responseBody.isEmpty()
                                    ? StringDecoder.decode("", "") : responseBody;
                        }
                    }

                } catch (Throwable e) {
                    // A connection, write or read failure replaces the message with a fixed text.
                    result.message = StringDecoder.decode("", "");
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                // The result goes to the UI thread in a DispatchTask of kind 2, together with the
                // same code and suggestion.
                overlay.activity
                        .runOnUiThread(new DispatchTask(overlay, this.code, suggestion,
                                result, 2));
                break;
            }
            case 2:
                ((ProfileInstaller.DiagnosticsCallback) target).onResultReceived(code, payload);
                break;
            case 3: {
                MediaEventOrigin dispatcher = (MediaEventOrigin) target;
                ((EventListener) payload).onEvent(dispatcher.index, dispatcher.source, code);
                break;
            }
            case 4: {
                // Unchecked cast. Iterating a copy-on-write set lets holders be added or removed
                // during dispatch without ConcurrentModificationException.
                CopyOnWriteArraySet<ListenerHolder> holders = (CopyOnWriteArraySet<ListenerHolder>) target;
                ListenerEvent event = (ListenerEvent) payload;
                Iterator it = holders.iterator();
                while (it.hasNext()) {
                    ListenerHolder listener = (ListenerHolder) it.next();
                    // Released holders are skipped. A code of -1 records no flag, but the holder
                    // is still marked as having a queued event.
                    if (!listener.released) {
                        if (code != -1) {
                            listener.flags.add(code);
                        }
                        listener.eventQueued = true;
                        event.invoke(listener.listener);
                    }
                }
                break;
            }
            case 5: {
                ResponseDispatcher dp = (ResponseDispatcher) target;
                Pair data = (Pair) payload;
                ((EventHub) dp.secondary).handler.dispatch((Integer) data.first, (PeriodId) data.second, code);
                break;
            }
            case 6:
                ((SearchCallback) target).onError(NetworkRequests.build((String) payload, StringDecoder.decode("", "")
                        + code));
                break;
            default:
                // Every kind outside 0 to 6 ends here, with the payload cast to String.
                NvEventQueueActivity.G(code, (NvEventQueueActivity) target, (String) payload);
                break;
        }
    }

}

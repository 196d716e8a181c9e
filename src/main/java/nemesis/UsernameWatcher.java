/*
 * Validates a username as it is typed and checks its availability with a POST request, showing the
 * result in a status view. Each edit cancels the last scheduled check and bumps requestId, then
 * either shows an empty or error status at once or schedules a DelayedCheckTask 500 ms later;
 * generateSuggestion fills the field itself and checks right away. The suppressing flag keeps that
 * programmatic fill from starting a second check through afterTextChanged.
 */
package nemesis;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class UsernameWatcher implements TextWatcher {
    public static final String EMPTY_TEXT = StringDecoder.decode("", "");
    public final TextView extraView;
    public final EditText input;
    public final int kind;
    /**
     * Reset to null on every edit and suggestion, and set to false when local validation fails.
     */
    public Boolean validity;
    public boolean suppressing;
    public final TextView statusView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DelayedCheckTask pendingCheck;
    /**
     * Incremented by each cancelPending, so a task or callback built earlier carries a smaller
     * number than the field.
     */
    public int requestId;

    public UsernameWatcher(int kind, EditText input, TextView statusView, TextView helperView) {
        this.kind = kind;
        this.input = input;
        this.statusView = statusView;
        this.extraView = helperView;
    }

    public final void cancelPending() {
        requestId++;
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }

    public final void checkAvailability(final int requestId, final int kind, final int mode, final String value) {
        int kindId = this.kind;
        // The parameter kind goes to the callback, while the request body uses the field
        // this.kind; the two can differ.
        AvailabilityCallback callback = new AvailabilityCallback(this, requestId, value, kind, mode);
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode("", ""), kindId);
            body.put(StringDecoder.decode("", ""), value);
        } catch (Throwable e) {
            // If the JSON body cannot be built, the callback is told at once and no request is
            // sent.
            callback.onResult(null, StringDecoder.decode("", ""));
            return;
        }
        Request.Builder client = ApiClient.newRequest(StringDecoder.decode("", ""));
        client.method("POST", RequestBody.create(body.toString(), ApiClient.MEDIA_TYPE));
        ApiClient.enqueue(client.build(), callback);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (suppressing) return;
        // Typing ab then abc within 500 ms removes the first task before it runs, so only one
        // check fires, 500 ms after the last keystroke.
        cancelPending();
        validity = null;
        String current = editable.toString().trim();
        if (current.isEmpty()) {
            showStatus(-9537423, EMPTY_TEXT);
        } else {
            String err = AccountDialog.validateUsername(current);
            if (err != null) {
                validity = false;
                showStatus(-34182, err);
            } else {
                showStatus(-9537423, StringDecoder.decode("", ""));
                DelayedCheckTask task = new DelayedCheckTask(this, current, requestId, 3);
                pendingCheck = task;
                handler.postDelayed(task, 500);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public final void showStatus(int color, String text) {
        statusView.setText(text);
        statusView.setTextColor(color);
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
    }

    public final void generateSuggestion(int idx, int mode) {
        String suggestion;
        cancelPending();
        Random random = SuggestionWords.RANDOM;
        String[] firsts = idx == 2 ? SuggestionWords.ALTERNATE_PREFIXES : SuggestionWords.DEFAULT_PREFIXES;
        suggestion = null;
        // Up to 20 tries for a prefix, separator and suffix of at most 20 characters; if all are
        // longer, the fallback below keeps only a prefix and the separator.
        for (int i = 0; i < 20; i++) {
            suggestion = firsts[random.nextInt(firsts.length)] + StringDecoder.decode("", "") + SuggestionWords.SUFFIXES[random.nextInt(SuggestionWords.SUFFIXES.length)];
            if (suggestion.length() <= 20) break;
        }
        if (suggestion.length() > 20) {
            suggestion = firsts[random.nextInt(firsts.length)] + StringDecoder.decode("", "");
        }
        // Without suppressing, setText would run afterTextChanged and schedule a delayed check on
        // top of the direct one below.
        suppressing = true;
        input.setText(suggestion);
        input.setSelection(suggestion.length());
        suppressing = false;
        validity = null;
        showStatus(-9537423, StringDecoder.decode("", ""));
        checkAvailability(requestId, idx, mode, suggestion);
    }
}

package nemesis;

import org.json.JSONObject;

/** Answers that nothing waits for: kind 20 is the release of a previous session's token. */
public final class ApiCallback implements ApiListener {
    public final int kind;

    public ApiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(JSONObject response) {
    }

    @Override
    public final void onError(String code, String message) {
    }
}

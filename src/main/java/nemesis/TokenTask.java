package nemesis;

import org.json.JSONObject;

/** Kind 10: logs the dialog in with a saved session token and shows the profile it answers. */
public final class TokenTask implements Runnable, ApiListener {
    public final int kind;
    public final AccountDialog dialog;
    public final String token;

    public TokenTask(int kind, AccountDialog dialog, String token) {
        this.kind = kind;
        this.dialog = dialog;
        this.token = token;
    }

    @Override
    public final void run() {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode("", ""), token);
        } catch (Throwable error) {
            onError(null, StringDecoder.decode("", ""));
            return;
        }
        ApiClient.post(StringDecoder.decode("", ""), body, this);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        AccountDialog.onLoginSuccess(dialog, response, SecureStorage.getActiveSlot(dialog.activity),
                new PromptState(dialog, null, null, null), null);
    }

    @Override
    public final void onError(String code, String message) {
        dialog.pendingToken = null;
        dialog.loadServers();
    }
}

package nemesis;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * Password prompts' requests: 0 unlinks Google, 3 deletes the account, 8 sets a new password for the
 * Google account of a server. The session's token goes with the first two.
 */
public final class AppInfo implements PasswordCallback {
    public final Object owner;
    public final int id;
    public final Object extra;
    public final int kind;

    public AppInfo(Object owner, int id, Object extra, int kind) {
        this.owner = owner;
        this.id = id;
        this.extra = extra;
        this.kind = kind;
    }

    /** A phone app's icon: its name, its key, its icon and what opening it runs (kind -1). */
    public AppInfo(String label, String key, int iconRes, Runnable callback) {
        this(null, iconRes, key, -1);
        this.label = label;
        this.iconRes = iconRes;
        this.callback = callback;
    }

    public Object label;
    public int iconRes;
    public Object callback;

    @Override
    public final void onPassword(String password, PromptState state) {
        AccountDialog dialog = (AccountDialog) owner;
        JSONObject body = new JSONObject();
        try {
            if (kind == 8) {
                body.put(StringDecoder.decode("", ""), id);
                body.put(StringDecoder.decode("", ""), (String) extra);
            } else {
                body.put(StringDecoder.decode("", ""), SecureStorage.readEncrypted(dialog.activity, SecureStorage.accessTokenKey));
            }
            body.put(StringDecoder.decode("", ""), password);
        } catch (Throwable error) {
            state.showError(StringDecoder.decode("", ""));
            return;
        }
        state.setBusy();
        ApiClient.post(StringDecoder.decode("", ""), body, new ApiListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (kind == 8) {
                    AccountDialog.onLoginSuccess(dialog, response, id, state, null);
                    return;
                }
                dialog.clearInputView();
                Toast.makeText(dialog.activity, StringDecoder.decode("", ""), 0).show();
                dialog.showProfile(response.optJSONObject(StringDecoder.decode("", "")),
                        response.optJSONObject(StringDecoder.decode("", "")));
            }

            @Override
            public void onError(String code, String message) {
                state.showError(message);
            }
        });
    }
}

package nemesis;

import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The profile's Google buttons: 1 links the signed-in Google account, 0 asks for a password e-mail
 * of the linked account and counts the wait down.
 */
public final class GoogleClickListener implements View.OnClickListener {
    public final AccountDialog dialog;
    public final TextView button;
    public final int kind;

    public GoogleClickListener(AccountDialog dialog, TextView button, int kind) {
        this.dialog = dialog;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            AccountDialog.setButtonState(dialog, button, true, null);
            GoogleAuth.signIn(dialog.activity, true, true, (token, error) -> {
                AccountDialog.setButtonState(dialog, button, false, null);
                if (token == null) {
                    dialog.showError(null, error);
                    return;
                }
                send(token);
            });
            return;
        }
        send(null);
    }

    private void send(String googleToken) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode("", ""), SecureStorage.readEncrypted(dialog.activity, SecureStorage.accessTokenKey));
            if (googleToken != null) {
                body.put(StringDecoder.decode("", ""), googleToken);
            }
        } catch (Throwable ignored) {
            return;
        }
        ApiClient.post(StringDecoder.decode("", ""), body, new ApiListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (kind == 1) {
                    dialog.showProfile(response.optJSONObject(StringDecoder.decode("", "")),
                            response.optJSONObject(StringDecoder.decode("", "")));
                    return;
                }
                AccountDialog.startCooldown(dialog, response.optInt(StringDecoder.decode("", ""), 0),
                        response.optString(StringDecoder.decode("", ""), ""), button, null);
            }

            @Override
            public void onError(String code, String message) {
                dialog.showError(null, message);
            }
        });
    }
}

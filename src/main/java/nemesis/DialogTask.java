package nemesis;

import org.json.JSONObject;

/** Server-list answers of AccountDialog (kind 1): shows the login form once the list is known. */
public final class DialogTask implements ApiListener {
    public final int kind;
    public final AccountDialog dialog;

    public DialogTask(AccountDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        AccountDialog.fillServerList(dialog, response.optJSONArray(StringDecoder.decode("", "")), null);
        dialog.showLogin(null);
    }

    @Override
    public final void onError(String code, String message) {
        dialog.showLogin(message);
    }
}

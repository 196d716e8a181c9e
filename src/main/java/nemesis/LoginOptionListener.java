package nemesis;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;

/** The login form's other ways in: 0 logs in with Google, 1 opens the create form, 2 recovers the password with Google. */
public final class LoginOptionListener implements View.OnClickListener {
    public final AccountDialog dialog;
    public final Spinner spinner;
    public final TextView errorView;
    public final TextView button;
    public final int kind;

    public LoginOptionListener(AccountDialog dialog, Spinner spinner, TextView errorView, TextView button, int kind) {
        this.dialog = dialog;
        this.spinner = spinner;
        this.errorView = errorView;
        this.button = button;
        this.kind = kind;
    }

    // The picker's first row is the "choose a server" hint.
    public static int selectedServer(AccountDialog dialog, Spinner spinner, TextView errorView) {
        int index = spinner.getSelectedItemPosition() - 1;
        if (index < 0 || index >= dialog.serverIds.size()) {
            dialog.showError(errorView, StringDecoder.decode("", ""));
            return -1;
        }
        return (Integer) dialog.serverIds.get(index);
    }

    @Override
    public final void onClick(View view) {
        int serverId = selectedServer(dialog, spinner, errorView);
        if (serverId < 0) {
            return;
        }
        switch (kind) {
            case 0:
                AccountDialog.setButtonState(dialog, button, true, null);
                GoogleAuth.signIn(dialog.activity, true, false, (token, error) -> {
                    AccountDialog.setButtonState(dialog, button, false, null);
                    if (token == null) {
                        dialog.showError(errorView, error);
                        return;
                    }
                    loginWithGoogle(serverId, token);
                });
                return;
            case 1:
                AccountDialog.showCreateAccount(dialog, serverId, null);
                return;
            default:
                GoogleAuth.signIn(dialog.activity, true, false, (token, error) -> {
                    if (token == null) {
                        dialog.showError(errorView, error);
                        return;
                    }
                    checkRecovery(serverId, token);
                });
        }
    }

    // The Google login: its answer is a login into the server's slot, ResponseDispatcher kind 11.
    private void loginWithGoogle(int serverId, String token) {
        JSONObject body = googleBody(serverId, token);
        if (body == null) {
            return;
        }
        AccountRequest request = new AccountRequest(dialog, serverId, dialog.getServerName(serverId), null, null, null, null);
        ApiClient.post(StringDecoder.decode("", ""), body, new ResponseDispatcher(11, request, token));
    }

    // The forgotten password: the Google account of the server is checked, then ResponseDispatcher kind 9
    // asks for the new password twice (AppInfo kind 8 sets it).
    private void checkRecovery(int serverId, String token) {
        JSONObject body = googleBody(serverId, token);
        if (body == null) {
            return;
        }
        String text = button.getText().toString();
        AccountDialog.setButtonState(dialog, button, true, null);
        AccountRequest request = new AccountRequest(dialog, serverId, dialog.getServerName(serverId), null, button, text, errorView);
        ApiClient.post(StringDecoder.decode("", ""), body, new ResponseDispatcher(9, request, token));
    }

    // The server and the Google token, as both Google requests send them.
    private static JSONObject googleBody(int serverId, String token) {
        try {
            return new JSONObject().put(StringDecoder.decode("", ""), serverId).put(StringDecoder.decode("", ""), token);
        } catch (Throwable error) {
            return null;
        }
    }
}

package nemesis;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;

/** The login form's other ways in: 0 logs in with Google, 1 opens the create form, 2 recovers the password. */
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
                    AccountDialog.showRecoveryDialog(dialog, serverId, token);
                });
        }
    }

    private void loginWithGoogle(int serverId, String token) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode("", ""), serverId);
            body.put(StringDecoder.decode("", ""), token);
        } catch (Throwable error) {
            return;
        }
        PromptState state = new PromptState(dialog, errorView, button, button.getText().toString());
        ApiClient.post(StringDecoder.decode("", ""), body, new ApiListener() {
            @Override
            public void onSuccess(JSONObject response) {
                AccountDialog.onLoginSuccess(dialog, response, serverId, state, null);
            }

            @Override
            public void onError(String code, String message) {
                if (StringDecoder.decode("", "").equals(code)) {
                    AccountDialog.showCreateAccount(dialog, serverId, token);
                    return;
                }
                state.showError(message);
            }
        });
    }
}

package nemesis;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;

/** The login button: checks the fields, sends server, password and name, and shows the profile it answers. */
public final class LoginListener implements View.OnClickListener {
    public final AccountDialog dialog;
    public final Spinner spinner;
    public final TextView errorView;
    public final EditText nameInput;
    public final EditText passwordInput;
    public final TextView button;

    public LoginListener(AccountDialog dialog, Spinner spinner, TextView errorView, EditText nameInput, EditText passwordInput, TextView button) {
        this.dialog = dialog;
        this.spinner = spinner;
        this.errorView = errorView;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        int serverId = LoginOptionListener.selectedServer(dialog, spinner, errorView);
        if (serverId < 0) {
            return;
        }
        String name = nameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (name.isEmpty() || password.isEmpty()) {
            dialog.showError(errorView, StringDecoder.decode("", ""));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode("", ""), serverId);
            body.put(StringDecoder.decode("", ""), password);
            body.put(StringDecoder.decode("", ""), name);
        } catch (Throwable error) {
            dialog.showError(errorView, StringDecoder.decode("", ""));
            return;
        }
        dialog.selectedServer = serverId;
        PromptState state = new PromptState(dialog, errorView, button, button.getText().toString());
        state.setBusy();
        // The answer is a login's: ResponseDispatcher kind 5.
        ApiClient.post(StringDecoder.decode("", ""), body,
                new ResponseDispatcher(5, new AccountRequest(dialog, serverId, null, state, null, null, null), state));
    }
}

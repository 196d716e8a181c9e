package nemesis;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

/** The create form's confirm button: checks name, passwords and gender, then creates the account. */
public final class CreateAccountListener implements View.OnClickListener {
    public final AccountDialog dialog;
    public final EditText nameInput;
    public final EditText passwordInput;
    public final EditText confirmInput;
    public final int[] sex;
    public final TextView errorView;
    public final UsernameWatcher watcher;
    public final TextView button;
    public final int serverId;
    public final String googleToken;

    public CreateAccountListener(AccountDialog dialog, EditText nameInput, EditText passwordInput, EditText confirmInput, int[] sex, TextView errorView, UsernameWatcher watcher, TextView button, int serverId, String googleToken) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.sex = sex;
        this.errorView = errorView;
        this.watcher = watcher;
        this.button = button;
        this.serverId = serverId;
        this.googleToken = googleToken;
    }

    @Override
    public final void onClick(View view) {
        String name = nameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        String error = name.isEmpty() ? StringDecoder.decode("", "") : AccountDialog.validateUsername(name);
        if (error == null && Boolean.FALSE.equals(watcher.validity)) {
            error = StringDecoder.decode("", "");
        } else if (error == null && password.length() < 6) {
            error = StringDecoder.decode("", "");
        } else if (error == null && !password.equals(confirmInput.getText().toString())) {
            error = StringDecoder.decode("", "");
        } else if (error == null && sex[0] == 0) {
            error = StringDecoder.decode("", "");
        }
        if (error != null) {
            AccountDialog.setTextVisible(errorView, error);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode("", ""), serverId);
            body.put(StringDecoder.decode("", ""), name);
            body.put(StringDecoder.decode("", ""), password);
            body.put(StringDecoder.decode("", ""), sex[0]);
            if (googleToken != null) {
                body.put(StringDecoder.decode("", ""), googleToken);
            }
        } catch (Throwable ignored) {
            return;
        }
        PromptState state = new PromptState(dialog, errorView, button, button.getText().toString());
        state.setBusy();
        // The answer is a login's: ResponseDispatcher kind 5.
        ApiClient.post(StringDecoder.decode("", ""), body,
                new ResponseDispatcher(5, new AccountRequest(dialog, serverId, null, state, null, null, null), state));
    }
}

package nemesis;

import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

/** Links the existing account of the typed name to the Google account, after its password. */
public final class LinkAccountListener implements View.OnClickListener, PasswordCallback {
    public final AccountDialog dialog;
    public final EditText nameInput;
    public final int serverId;
    public final String googleToken;

    public LinkAccountListener(AccountDialog dialog, EditText nameInput, int serverId, String googleToken) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.serverId = serverId;
        this.googleToken = googleToken;
    }

    @Override
    public final void onClick(View view) {
        dialog.showPasswordPrompt(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + nameInput.getText().toString().trim(),
                StringDecoder.decode("", ""), this);
    }

    @Override
    public final void onPassword(String password, PromptState state) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode("", ""), serverId);
            body.put(StringDecoder.decode("", ""), nameInput.getText().toString().trim());
            body.put(StringDecoder.decode("", ""), googleToken);
            body.put(StringDecoder.decode("", ""), password);
        } catch (Throwable error) {
            state.showError(StringDecoder.decode("", ""));
            return;
        }
        state.setBusy();
        // The answer is a login's: ResponseDispatcher kind 5.
        ApiClient.post(StringDecoder.decode("", ""), body,
                new ResponseDispatcher(5, new AccountRequest(dialog, serverId, null, state, null, null, null), state));
    }
}

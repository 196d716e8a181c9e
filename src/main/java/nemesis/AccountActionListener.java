package nemesis;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The account kinds of nemesis.ActionClickListener, whose other kinds need the phone overlay and the
 * engine's activity: 0 suggests a name for the chosen gender, 1 sends the password prompt's
 * password, 2 refreshes the profile with the saved session, 3 sends the password prompt's password once
 * its repeat matches it.
 */
public final class AccountActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public AccountActionListener(AccountDialog dialog, int[] sex, TextView errorView, UsernameWatcher watcher) {
        this.kind = 0;
        this.owner = dialog;
        this.first = sex;
        this.second = errorView;
        this.third = watcher;
    }

    public AccountActionListener(EditText passwordInput, PromptState state, PasswordCallback callback) {
        this.kind = 1;
        this.owner = passwordInput;
        this.first = state;
        this.second = callback;
        this.third = null;
    }

    public AccountActionListener(EditText passwordInput, EditText repeatInput, PromptState state,
            PasswordCallback callback) {
        this.kind = 3;
        this.owner = passwordInput;
        this.first = state;
        this.second = callback;
        this.third = repeatInput;
    }

    public AccountActionListener(AccountDialog dialog, View button, TextView label, int kind) {
        this.kind = kind;
        this.owner = dialog;
        this.first = button;
        this.second = label;
        this.third = null;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int[] sex = (int[]) first;
                if (sex[0] == 0) {
                    AccountDialog.setTextVisible((TextView) second, StringDecoder.decode("", ""));
                    return;
                }
                ((UsernameWatcher) third).generateSuggestion(sex[0], 0);
                return;
            }
            case 1: {
                String password = ((EditText) owner).getText().toString();
                PromptState state = (PromptState) first;
                if (password.isEmpty()) {
                    state.showError(StringDecoder.decode("", ""));
                    return;
                }
                ((PasswordCallback) second).onPassword(password, state);
                return;
            }
            case 3: {
                String password = ((EditText) owner).getText().toString();
                String repeat = ((EditText) third).getText().toString();
                PromptState state = (PromptState) first;
                if (password.isEmpty()) {
                    state.showError(StringDecoder.decode("", ""));
                    return;
                }
                if (!password.equals(repeat)) {
                    state.showError(StringDecoder.decode("", ""));
                    return;
                }
                ((PasswordCallback) second).onPassword(password, state);
                return;
            }
            default: {
                AccountDialog dialog = (AccountDialog) owner;
                String token = SecureStorage.readEncrypted(dialog.activity, SecureStorage.refreshTokenKey);
                if (token == null) {
                    dialog.showLogin(StringDecoder.decode("", ""));
                    return;
                }
                ((View) first).setEnabled(false);
                ((TextView) second).setText(StringDecoder.decode("", ""));
                ApiClient.runAsync(new TokenTask(10, dialog, token));
            }
        }
    }
}

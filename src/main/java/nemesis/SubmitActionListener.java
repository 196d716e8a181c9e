package nemesis;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/** The keyboard's done key in the password prompt's fields presses the confirm button. */
public final class SubmitActionListener implements TextView.OnEditorActionListener {
    public final AccountDialog dialog;
    public final EditText confirmInput;
    public final EditText keyInput;
    public final EditText passwordInput;
    public final TextView button;

    public SubmitActionListener(AccountDialog dialog, EditText confirmInput, EditText keyInput, EditText passwordInput, TextView button) {
        this.dialog = dialog;
        this.confirmInput = confirmInput;
        this.keyInput = keyInput;
        this.passwordInput = passwordInput;
        this.button = button;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!button.isEnabled()) {
            return true;
        }
        button.performClick();
        return true;
    }
}

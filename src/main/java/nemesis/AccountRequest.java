package nemesis;

import android.widget.TextView;

/** An account request in flight: the dialog, the server slot and its label, and the form it came from. */
public final class AccountRequest {
    public final AccountDialog dialog;
    public final int slot;
    public final String label;
    public final PromptState state;
    public final TextView button;
    public final String buttonText;
    public final TextView errorView;

    public AccountRequest(AccountDialog dialog, int slot, String label, PromptState state, TextView button,
            String buttonText, TextView errorView) {
        this.dialog = dialog;
        this.slot = slot;
        this.label = label;
        this.state = state;
        this.button = button;
        this.buttonText = buttonText;
        this.errorView = errorView;
    }
}

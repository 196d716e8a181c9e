package nemesis;

import android.view.View;
import android.widget.TextView;

/** The state of a form while its request runs: its error line and its confirm button. */
public final class PromptState {
    public final Object owner;
    public final TextView errorView;
    public final TextView button;
    public final String buttonText;

    public PromptState(Object owner, TextView errorView, TextView button, String buttonText) {
        this.owner = owner;
        this.errorView = errorView;
        this.button = button;
        this.buttonText = buttonText;
    }

    public final void setBusy() {
        if (errorView != null) errorView.setVisibility(View.GONE);
        if (button != null) {
            button.setEnabled(false);
            button.setText(StringDecoder.decode("", ""));
        }
    }

    public final void showError(String message) {
        if (button != null) {
            button.setEnabled(true);
            button.setText(buttonText);
        }
        ((AccountDialog) owner).showError(errorView, message);
    }
}

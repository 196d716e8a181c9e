package nemesis;

import android.widget.TextView;

/**
 * The cooldown of a Google password request: once signed in, the button counts the seconds down
 * and comes back with its own text; without a Google account the button comes back at once.
 */
public final class GoogleSignInCallback implements GoogleAuth.Listener, Runnable {
    public final AccountDialog dialog;
    public final TextView button;
    public int remaining;
    public final String originalText;
    public final TextView errorView;

    public GoogleSignInCallback(AccountDialog dialog, TextView button, int retryAfter, String email, String originalText, TextView errorView) {
        this.dialog = dialog;
        this.button = button;
        this.remaining = retryAfter;
        this.originalText = originalText;
        this.errorView = errorView;
    }

    @Override
    public final void onSignIn(String idToken, String error) {
        if (idToken == null) {
            button.setEnabled(true);
            button.setText(originalText);
            dialog.showError(errorView, error);
            return;
        }
        run();
    }

    @Override
    public final void run() {
        if (remaining <= 0 || !dialog.isShowing()) {
            button.setEnabled(true);
            button.setText(originalText);
            return;
        }
        button.setText(StringDecoder.decode("", "") + remaining + StringDecoder.decode("", ""));
        remaining--;
        button.postDelayed(this, 1000);
    }
}

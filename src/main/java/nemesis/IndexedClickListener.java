package nemesis;

import android.view.View;

/** Account buttons: 2 leaves the create form for the login, 3 asks the password to delete the account. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountDialog dialog;
    public final Object target;

    public IndexedClickListener(int kind, AccountDialog dialog, Object target) {
        this.kind = kind;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            ((UsernameWatcher) target).cancelPending();
            dialog.showLogin(null);
            return;
        }
        dialog.showPasswordPrompt(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), new AppInfo(dialog, -1, target, 3));
    }
}

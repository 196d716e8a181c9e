package nemesis;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenviza.game.gui.BrpDialog;

/**
 * The click listener of BrpDialog's buttons and of AccountDialog's; {@code kind} names the button it
 * serves.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final BrpDialog.Action action;
    public final int kind;
    public final AccountDialog account;

    public DialogClickListener(AlertDialog dialog, BrpDialog.Action action, int kind) {
        this.dialog = dialog;
        this.action = action;
        this.kind = kind;
        this.account = null;
    }

    public DialogClickListener(AccountDialog account, int kind) {
        this.dialog = null;
        this.action = null;
        this.kind = kind;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        if (account != null) {
            onAccountClick();
            return;
        }
        switch (kind) {
            case 0:
                BrpDialog.onSecondaryClicked(dialog, action, view);
                return;
            case 1:
                BrpDialog.onPrimaryClicked(dialog, action, view);
                return;
            case 2:
                BrpDialog.onOptionItemClicked(dialog, action, view);
                return;
            case 3:
                BrpDialog.onOkClicked(dialog, action, view);
                return;
            case 4:
                BrpDialog.onCancelClicked(dialog, action, view);
                return;
            default:
                BrpDialog.onOptionsDialogClicked(dialog, action, view);
        }
    }

    // 0 unlinks Google, 1 and 6 close, 2 opens support, 3 logs out, 4 closes the password prompt.
    private void onAccountClick() {
        switch (kind) {
            case 0:
                account.showPasswordPrompt(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), new AppInfo(account, -1, null, 0));
                return;
            case 2:
                try {
                    account.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecoder.decode("", ""))));
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            case 3: {
                String token = SecureStorage.readEncrypted(account.activity, SecureStorage.accessTokenKey);
                if (token != null) {
                    ApiClient.releaseToken(token, new ApiCallback(20));
                }
                SecureStorage.clearSession(account.activity);
                account.showLoading();
                account.loadServers();
                return;
            }
            case 4:
                account.clearInputView();
                return;
            default:
                account.dismiss();
        }
    }
}

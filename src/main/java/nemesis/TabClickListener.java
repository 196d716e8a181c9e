package nemesis;

import android.view.View;

/** The profile's side menu: page 0 is the account, 1 the settings. */
public final class TabClickListener implements View.OnClickListener {
    public final AccountDialog dialog;
    public final View root;
    public final int page;

    public TabClickListener(AccountDialog dialog, View root, int page) {
        this.dialog = dialog;
        this.root = root;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        AccountDialog.showTab(root, page);
    }
}

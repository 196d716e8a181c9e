/*
 * Click listener that forwards the click and its view to one of two static handlers on a settings
 * dialog fragment.
 */
package nemesis;

import android.view.View;

import com.fenviza.game.core.DialogClientSettingsCommonFragment;

public final class SettingsClickListener implements View.OnClickListener {

    public final DialogClientSettingsCommonFragment fragment;
    public final int actionId;

    public SettingsClickListener(DialogClientSettingsCommonFragment fragment, int actionId) {
        this.fragment = fragment;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        // actionId 0 goes to the primary handler; every other value, negatives included, goes to
        // the secondary one.
        switch (actionId) {
            case 0:
                DialogClientSettingsCommonFragment.onPrimaryButtonClick(fragment, view);
                break;
            default:
                DialogClientSettingsCommonFragment.onSecondaryButtonClick(fragment, view);
                break;
        }
    }
}

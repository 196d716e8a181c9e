package nemesis;

import android.app.AlertDialog;
import android.view.View;

import com.fenviza.game.gui.BrpDialog;

/** The click listener of BrpDialog's buttons; {@code kind} names the button it serves. */
public final class DialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final BrpDialog.Action action;
    public final int kind;

    public DialogClickListener(AlertDialog dialog, BrpDialog.Action action, int kind) {
        this.dialog = dialog;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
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
}

package nemesis;

import android.view.View;

import com.fenviza.game.gui.HudButton.HudEditorActivity;

/** The editors' buttons: the character editor's (kinds 0-2) and the HUD editor's toolbar (kinds 0-4). */
public final class EditorClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public EditorClickListener(CharEditorPopup popup, int kind) {
        this.owner = popup;
        this.kind = kind;
    }

    public EditorClickListener(HudEditorActivity activity, int kind) {
        this.owner = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner instanceof HudEditorActivity) {
            onHudClick((HudEditorActivity) this.owner);
            return;
        }
        CharEditorPopup popup = (CharEditorPopup) this.owner;
        switch (this.kind) {
            case 0:
                // Back to the values the character had
                CharEditorPopup.runCommand(StringCipher.decode("", ""));
                return;
            case 1:
                // Saves the character and leaves the editor
                CharEditorPopup.runCommand(StringCipher.decode("", ""));
                popup.hide(false);
                return;
            default:
                // Closing asks first
                popup.showDialog();
                return;
        }
    }

    private void onHudClick(HudEditorActivity activity) {
        switch (this.kind) {
            case 0:
                HudEditorActivity.saveLayout(activity);
                return;
            case 1:
                HudEditorActivity.restoreDefaults(activity);
                return;
            case 2:
                activity.mode = activity.mode == 0 ? 1 : 0;
                activity.modeLabel.setText(activity.mode == 0
                        ? StringDecoder.decode("", "")
                        : StringDecoder.decode("", ""));
                activity.loadMode(activity.mode);
                return;
            case 3:
                // Leaves without saving
                activity.finish();
                return;
            default:
                // Saves and leaves
                HudEditorActivity.saveLayout(activity);
                activity.finish();
                return;
        }
    }
}

package nemesis;

import com.fenviza.game.gui.BrpDialog;
import com.jalnozo.devtech.NvEventQueueActivity;

/**
 * The in-game dialogs' confirm actions, run on the game's activity; {@code kind} names the action:
 * 17 leaves the game (ExitGame), 18 asks the engine to reconnect to the server (ReconnectGame).
 */
public final class DialogActionListener implements BrpDialog.Action {

    public final int kind;

    public DialogActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                NvEventQueueActivity activity = NvEventQueueActivity.getInstance();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                return;
            }
            case 18:
                NvEventQueueActivity.waCommand(StringDecoder.decode("", ""));
                return;
            default:
        }
    }
}

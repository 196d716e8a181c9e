package nemesis;

import android.view.View;

import com.fenviza.game.gui.EscolhaMH;

/**
 * Menu buttons. The game's menu chooser (EscolhaMH): 0 the app menu, 1 the HUD editor, 2 the key editor, 3 the
 * server menu. The bank (PaymentPanel): 0 the fines, 1 the PIX form, 2 the card, 3 the statement, 4 paying all
 * fines, 5 back to the balance.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public MenuClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner instanceof EscolhaMH) {
            EscolhaMH menu = (EscolhaMH) this.owner;
            switch (this.kind) {
                case 0:
                    EscolhaMH.onMenuApkClicked(menu, view);
                    return;
                case 1:
                    EscolhaMH.onHudEditorClicked(menu, view);
                    return;
                case 2:
                    EscolhaMH.onKeysEditorClicked(menu, view);
                    return;
                default:
                    EscolhaMH.onMenuSvClicked(menu, view);
                    return;
            }
        }
        PaymentPanel panel = (PaymentPanel) this.owner;
        switch (this.kind) {
            case 0:
            case 3:
                // The entries come back through parseEntries, which redraws the page
                panel.sendCommand(StringDecoder.decode("", ""));
                panel.showHistoryPage();
                return;
            case 1:
                panel.showPixForm();
                return;
            case 2:
            case 4:
                panel.sendCommand(StringDecoder.decode("", ""));
                return;
            default:
                panel.hideKeyboard();
                panel.showBalancePage();
                return;
        }
    }
}

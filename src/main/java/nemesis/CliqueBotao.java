package nemesis;

import android.view.View;

import com.fenviza.game.gui.LojaAccPanel;

/**
 * The accessory shop's buttons (LojaAccPanel): 0 buy, 1 close the full screen, 2 close the shop,
 * 3 manual turning, 4 zoom, 5 open the full screen.
 */
public final class CliqueBotao implements View.OnClickListener {
    public final LojaAccPanel panel;
    public final int kind;

    public CliqueBotao(LojaAccPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LojaAccPanel.clicarComprar(panel, view);
                return;
            case 1:
                LojaAccPanel.fecharTelaCheia(panel, view);
                return;
            case 2:
                LojaAccPanel.clicarFechar(panel, view);
                return;
            case 3:
                LojaAccPanel.alternarManual(panel, view);
                return;
            case 4:
                LojaAccPanel.alternarZoom(panel, view);
                return;
            default:
                LojaAccPanel.abrirTelaCheia(panel, view);
                return;
        }
    }
}

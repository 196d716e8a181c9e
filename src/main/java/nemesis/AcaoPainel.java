package nemesis;

import com.fenviza.game.gui.LojaAccPanel;

/**
 * The accessory shop's delayed steps (LojaAccPanel): 1 the buy confirmation runs out,
 * 2 the shop closes after a purchase went through.
 */
public final class AcaoPainel implements Runnable {
    public final LojaAccPanel panel;
    public final int kind;

    public AcaoPainel(LojaAccPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                LojaAccPanel.encerrarConfirmacao(panel);
                return;
            case 2:
                panel.esconder();
                return;
            default:
                return;
        }
    }
}

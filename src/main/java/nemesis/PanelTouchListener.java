package nemesis;

import android.view.MotionEvent;
import android.view.View;

import com.fenviza.game.core.GAMESA;
import com.fenviza.game.gui.PortaVeiculo;

/** The touch listeners of the game's panels; kind picks whose handler runs. */
public final class PanelTouchListener implements View.OnTouchListener {

    public final Object owner;
    public final int kind;

    public PanelTouchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 3:
                return GAMESA.onPerformancePanelTouch((GAMESA) owner, view, motionEvent);
            case 4:
                return PortaVeiculo.onDoorTouch((PortaVeiculo) owner, view, motionEvent);
            default:
                return false;
        }
    }
}

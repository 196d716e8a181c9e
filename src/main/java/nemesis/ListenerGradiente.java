package nemesis;

import android.view.View;
import android.widget.TextView;

import com.fenviza.game.gui.LojaAccPanel;

/** Kind 1: the accessory shop's title gets its vertical gradient once its height is known. */
public final class ListenerGradiente implements View.OnLayoutChangeListener {
    public final TextView titulo;
    public final int kind;

    public ListenerGradiente(TextView titulo, int kind) {
        this.titulo = titulo;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (kind == 1) {
            LojaAccPanel.gradienteTitulo(titulo, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }
}

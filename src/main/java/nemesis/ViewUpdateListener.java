package nemesis;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.fenviza.game.gui.LojaAccPanel;

/** Kind 1: the accessory shop's pulse (LojaAccPanel). Kind 2: a progress bar whose width follows the animated value. */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ViewUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (this.kind == 1) {
            LojaAccPanel.aplicarPulso((LojaAccPanel) this.target, animation);
            return;
        }
        if (this.kind == 2) {
            View bar = (View) this.target;
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            params.width = (Integer) animation.getAnimatedValue();
            bar.setLayoutParams(params);
        }
    }
}

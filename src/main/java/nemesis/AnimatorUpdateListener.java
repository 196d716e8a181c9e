package nemesis;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/** Each step of a dismissed view's collapse: the view takes the animated height. */
public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewHolderState state;
    public final ViewGroup.LayoutParams layoutParams;

    public AnimatorUpdateListener(ViewHolderState state, ViewGroup.LayoutParams layoutParams) {
        this.state = state;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        layoutParams.height = (Integer) animator.getAnimatedValue();
        state.view.setLayoutParams(layoutParams);
    }
}

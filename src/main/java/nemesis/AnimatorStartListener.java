package nemesis;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/** The end of a dismissed view's collapse: the view is put back as it was, at its first height. */
public final class AnimatorStartListener extends AnimatorListenerAdapter {
    public final ViewHolderState state;
    public final ViewGroup.LayoutParams layoutParams;
    public final int height;

    public AnimatorStartListener(ViewHolderState state, ViewGroup.LayoutParams layoutParams, int height) {
        this.state = state;
        this.layoutParams = layoutParams;
        this.height = height;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        state.view.setAlpha(1.0f);
        state.view.setTranslationX(0.0f);
        layoutParams.height = height;
        state.view.setLayoutParams(layoutParams);
    }
}

/*
 * Reacts to the end or repeat of an animation on a target whose type depends on the number given
 * at construction. Ending can chain a dropdown icon's next animator, start a height collapse on a
 * view holder, or hide a view; repeating with type 0 steps a progress indicator's color index.
 */
package nemesis;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public SwitchAnimatorListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 1:
                DropdownEndIcon dropdownEndIcon = (DropdownEndIcon) this.target;
                dropdownEndIcon.reset();
                // Starting the next animator from this end callback runs the two animations back
                // to back.
                dropdownEndIcon.nextAnimator.start();
                return;
            case 2:
                // The served HideBottomViewOnScrollBehavior clears its running animator in its own listener.
                return;
            case 3:
                int[] values = new int[2];
                ViewHolderState viewHolderState = (ViewHolderState) this.target;
                final View view = viewHolderState.view;
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                final int height = view.getHeight();
                values[0] = height;
                values[1] = 1;
                // Animates from the view's current height down to 1 over the holder's duration, so
                // a 120-pixel view goes from 120 to 1. Both listeners get the same layout params,
                // and the start listener also gets the starting height.
                ValueAnimator duration = ValueAnimator.ofInt(values).setDuration(viewHolderState.duration);
                duration.addListener(new AnimatorStartListener(viewHolderState, layoutParams, height));
                duration.addUpdateListener(new AnimatorUpdateListener(viewHolderState, layoutParams));
                duration.start();
                return;
            case 4:
                ((View) this.target).setVisibility(View.GONE);
                super.onAnimationEnd(animator);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
                super.onAnimationRepeat(animator);
                ProgressState progressState = (ProgressState) this.target;
                // Moves four steps through the indicator colors and wraps: with 3 colors, index 1
                // becomes (1 + 4) % 3 = 2. An empty color array would make the modulus divide by
                // zero.
                progressState.colorIndex = (progressState.colorIndex + 4) % progressState.spec.indicatorColors.length;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}

package nemesis;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Kind 1: a story's progress ran to its end: on to the next story ({@code state[0]} is its index). */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final int[] state;
    public final Runnable[] callbacks;
    public boolean cancelled;

    public AnimationEndListener(int kind, int[] state, Runnable[] callbacks) {
        this.kind = kind;
        this.state = state;
        this.callbacks = callbacks;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (cancelled) return;
        state[0]++;
        callbacks[0].run();
    }
}

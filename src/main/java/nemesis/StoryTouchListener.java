package nemesis;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/** A tap on a story: on its left third back to the story before, elsewhere on to the next one. */
public final class StoryTouchListener implements View.OnTouchListener {
    public final ChatPanel panel;
    public final int[] index;
    public final Runnable[] advance;

    public StoryTouchListener(ChatPanel panel, int[] index, Runnable[] advance) {
        this.panel = panel;
        this.index = index;
        this.advance = advance;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        ValueAnimator running = panel.animator;
        panel.animator = null;
        if (running != null) running.cancel();
        if (event.getX() < view.getWidth() / 3f) {
            index[0] = Math.max(0, index[0] - 1);
        } else {
            index[0]++;
        }
        advance[0].run();
        return true;
    }
}

package nemesis;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import br.com.playfivecity.game.R;

/** Plays the button press animation on its view when touched; the click still runs. */
public final class ButtonTouchListener implements View.OnTouchListener {

    private final View button;
    private final Animation pressAnim;

    public ButtonTouchListener(Context context, View button) {
        this.button = button;
        this.pressAnim = AnimationUtils.loadAnimation(context, R.anim.scale_button);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            button.startAnimation(pressAnim);
        }
        return false;
    }
}

package nemesis;

import android.animation.Animator;
import android.widget.AutoCompleteTextView;

/** The end icon of a drop-down field, checked while the field's list of choices shows. */
public final class DropdownEndIcon {
    public final AutoCompleteTextView textView;
    public boolean popupShowing;
    public boolean iconChecked;
    /** The icon's fade-in, started when its fade-out ends (SwitchAnimatorListener kind 1). */
    public Animator nextAnimator;

    public DropdownEndIcon(AutoCompleteTextView textView) {
        this.textView = textView;
    }

    public void onPopupVisibilityChanged(boolean showing) {
        if (iconChecked != showing) {
            iconChecked = showing;
            textView.refreshDrawableState();
        }
    }

    /** Closes the field's list of choices. */
    public void stop() {
        textView.dismissDropDown();
        onPopupVisibilityChanged(false);
    }

    /** Shows the icon in its checked state as it is now. */
    public void reset() {
        textView.refreshDrawableState();
    }
}

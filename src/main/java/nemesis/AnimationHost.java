package nemesis;

import android.widget.AutoCompleteTextView;

/** The end icon of a drop-down field, checked while the field's list of choices shows. */
public final class AnimationHost {
    public final AutoCompleteTextView textView;
    public boolean popupShowing;
    public boolean iconChecked;

    public AnimationHost(AutoCompleteTextView textView) {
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
}

package nemesis;

import android.view.View;
import android.widget.EditText;

/** An end icon of a text field (its drawable, description, click and checked state), as the password toggle. */
public abstract class TextFieldIconDelegate {
    public final TextFieldIconHost host;

    protected TextFieldIconDelegate(TextFieldIconHost host) {
        this.host = host;
    }

    public void onStateChanged() {
    }

    public abstract int getContentDescriptionResId();

    public abstract int getIconResId();

    public abstract View.OnClickListener getIconClickListener();

    public boolean isIconCheckable() {
        return false;
    }

    public boolean isIconChecked() {
        return false;
    }

    public void onEditTextAttached(EditText editText) {
    }

    public void maskIfPasswordInput() {
    }

    public void applyPasswordMask() {
    }

    public final void refreshIconState() {
        host.refreshIconState();
    }
}

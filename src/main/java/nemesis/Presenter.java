package nemesis;

import android.widget.EditText;

/** Shows its content again when asked to refresh; a clear button empties its input field and resets it. */
public abstract class Presenter {
    public EditText inputField;

    public abstract void refresh(boolean animate);

    public abstract void reset();
}

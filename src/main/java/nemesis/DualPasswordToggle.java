package nemesis;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/** Shows or hides a password and its confirmation together. */
public final class DualPasswordToggle implements View.OnClickListener {
    public final EditText first;
    public final EditText second;
    public final ImageView icon;
    public final int kind;

    public DualPasswordToggle(EditText first, EditText second, ImageView icon, int kind) {
        this.first = first;
        this.second = second;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        boolean shown = PasswordToggle.toggle(first, icon);
        second.setTransformationMethod(shown ? null : PasswordTransformationMethod.getInstance());
    }
}

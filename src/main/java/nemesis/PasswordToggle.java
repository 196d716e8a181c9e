package nemesis;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.playfivecity.game.R;

/** Shows or hides the password of a field, switching the eye icon beside it. */
public final class PasswordToggle implements View.OnClickListener {
    public final EditText input;
    public final ImageView icon;
    public final int kind;

    public PasswordToggle(EditText input, ImageView icon, int kind) {
        this.input = input;
        this.icon = icon;
        this.kind = kind;
    }

    public static boolean toggle(EditText input, ImageView icon) {
        boolean hidden = input.getTransformationMethod() instanceof PasswordTransformationMethod;
        input.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
        input.setSelection(input.getText().length());
        icon.setImageResource(hidden ? R.drawable.conta_ic_olho_off : R.drawable.conta_ic_olho);
        return hidden;
    }

    @Override
    public final void onClick(View view) {
        toggle(input, icon);
    }
}

/*
 * Drives a text field's password-visibility icon. It supplies the icon, its description and its
 * click listener to the TextFieldIconHost machinery. It reports the icon as checked while the
 * attached field's text is shown unmasked. It keeps the attached EditText, refreshes the icon on
 * attachment and state changes, and can reapply the platform's password mask.
 */
package nemesis;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.playfivecity.game.R;
import com.fenviza.launcher.ActionClickListener;

public final class PasswordToggleDelegate extends TextFieldIconDelegate
{
    public EditText editText;
    public int iconResId;
    public final ActionClickListener iconClickListener;
    
    /**
     * A customIconResId of 0 keeps the default eye drawable; any other value replaces it.
     */
    public PasswordToggleDelegate(final TextFieldIconHost host, final int customIconResId) {
        super(host);
        this.iconResId = R.drawable.design_password_eye;
        this.iconClickListener = new ActionClickListener(this, 10);
        if (customIconResId != 0) {
            this.iconResId = customIconResId;
        }
    }
    
    @Override
    public final void onStateChanged() {
        this.refreshIconState();
    }
    
    @Override
    public final int getContentDescriptionResId() {
        return R.string.password_toggle_content_description;
    }
    
    @Override
    public final int getIconResId() {
        return this.iconResId;
    }
    
    @Override
    public final View.OnClickListener getIconClickListener() {
        return this.iconClickListener;
    }
    
    @Override
    public final boolean isIconCheckable() {
        return true;
    }
    
    @Override
    public final boolean isIconChecked() {
        final TextView editText = this.editText;
        // With no field attached the icon counts as checked; otherwise it is checked unless a
        // PasswordTransformationMethod is installed.
        return editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
    
    @Override
    public final void onEditTextAttached(final EditText editText) {
        this.editText = editText;
        this.refreshIconState();
    }
    
    @Override
    public final void maskIfPasswordInput() {
        final TextView editText = this.editText;
        // Compares the whole input type for equality, so only these four exact values mask the
        // text; a type that carries any other bits is left as it is.
        if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
    
    @Override
    public final void applyPasswordMask() {
        final TextView editText = this.editText;
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}

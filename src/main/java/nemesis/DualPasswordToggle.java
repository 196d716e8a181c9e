package nemesis;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenviza.launcher.ClickDispatcher;

/** Shows or hides a password and its confirmation together: ClickDispatcher kind 1 on each field. */
public final class DualPasswordToggle implements View.OnClickListener {
    public final ClickDispatcher first;
    public final ClickDispatcher second;
    public final int kind;

    public DualPasswordToggle(EditText first, EditText second, ImageView icon, int kind) {
        this.first = new ClickDispatcher(1, first, icon);
        this.second = new ClickDispatcher(1, second, icon);
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        first.onClick(view);
        second.onClick(view);
    }
}

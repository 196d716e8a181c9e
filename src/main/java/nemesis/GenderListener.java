package nemesis;

import android.view.View;
import android.widget.TextView;

import br.com.playfivecity.game.R;

/** The create form's gender buttons: 1 for the first, 2 for the second, the chosen one highlighted. */
public final class GenderListener implements View.OnClickListener {
    public final AccountDialog dialog;
    public final int[] sex;
    public final TextView first;
    public final TextView second;
    public final TextView errorView;

    public GenderListener(AccountDialog dialog, int[] sex, TextView first, TextView second, TextView errorView) {
        this.dialog = dialog;
        this.sex = sex;
        this.first = first;
        this.second = second;
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View view) {
        sex[0] = view == first ? 1 : 2;
        first.setBackgroundResource(sex[0] == 1 ? R.drawable.conta2_menu_sel : R.drawable.conta2_menu);
        second.setBackgroundResource(sex[0] == 2 ? R.drawable.conta2_menu_sel : R.drawable.conta2_menu);
        errorView.setVisibility(View.GONE);
    }
}

package nemesis;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/** The search field's search key: hides the keyboard and searches the community or the tracks. */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final MusicPanel panel;
    public final boolean community;
    public final EditText input;

    public SearchActionListener(MusicPanel panel, boolean community, EditText input) {
        this.panel = panel;
        this.community = community;
        this.input = input;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false;
        InputMethodManager keyboard = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) keyboard.hideSoftInputFromWindow(input.getWindowToken(), 0);
        String query = input.getText().toString();
        if (community) {
            panel.startCommunitySearch(query);
        } else {
            panel.startQuerySearch(query);
        }
        return true;
    }
}

package nemesis;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * MultiModeTextWatcher's mode 0 (its other modes need the search screens): stores the entered name
 * and saves it to the ini file when it is valid.
 */
public final class ServerFieldWatcher implements TextWatcher {
    public final Context context;

    public ServerFieldWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String url = s.toString().trim();
        context.getSharedPreferences(StringDecoder.e("", ""), 0).edit()
                .putString(StringDecoder.e("", ""), url).apply();
        if (ServerConfigHelper.validateServerName(url) == null) {
            ServerConfigHelper.saveServerToIni(context, url);
        }
    }
}

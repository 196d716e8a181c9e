package nemesis;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

// Mode 0 stores the entered server and saves it when it is valid,
// mode 1 filters the result list and passes the text on as query,
// any other mode runs the target action.
public final class MultiModeTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public MultiModeTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                String url = s.toString().trim();
                Context ctx = (Context) target;
                ctx.getSharedPreferences(StringDecoder.e("", ""), Context.MODE_PRIVATE).edit()
                        .putString(StringDecoder.e("", ""), url).apply();
                if (ServerConfigHelper.validateServerName(url) == null) {
                    ServerConfigHelper.saveServerToIni(ctx, url);
                }
                break;
            }
            case 1: {
                SearchHost host = (SearchHost) target;
                ResultListAdapter adapter = host.adapter;
                new ResultFilter(adapter).filter(s);
                host.setQuery(s.toString());
                break;
            }
            default: {
                ((ChangeAction) target).run();
                break;
            }
        }
    }
}

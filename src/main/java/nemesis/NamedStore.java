package nemesis;

import android.content.Context;
import android.content.SharedPreferences;

/** A preferences file of its own, named for the store's key (PreferencesProvider kind 0). */
public final class NamedStore {
    public final SharedPreferences preferences;

    public NamedStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(StringDecoder.decode("", "") + name, Context.MODE_PRIVATE);
    }
}

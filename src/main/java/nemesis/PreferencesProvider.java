/*
 * Supplies a store for the given name on each get call. Kind 0 builds a new NamedStore every time;
 * any other kind returns the platform's private SharedPreferences file of that name.
 */
package nemesis;

import android.content.Context;

public final class PreferencesProvider implements Provider {

    public final int kind;
    public final Context context;
    public final String name;

    public PreferencesProvider(Context context, String str, int i) {
        this.kind = i;
        this.context = context;
        this.name = str;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                return new NamedStore(context, this.name);
            default:
                String name = this.name;
                return this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}

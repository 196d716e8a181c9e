package nemesis;

import android.content.Context;

/**
 * Reads the key bindings when the game starts, so the keys bound in SettingsPanel since the last
 * game take effect.
 */
public final class KeyBindManager {

    public final KeyValueStore store;

    public KeyBindManager(Context context) {
        store = KeyValueStore.getInstance(context);
        store.reload(context);
    }
}

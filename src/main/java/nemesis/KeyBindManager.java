package nemesis;

import android.content.Context;

/**
 * Reads the key bindings when the game starts, so the keys bound in SettingsPanel since the last
 * game take effect.
 */
public final class KeyBindManager {

    public KeyBindManager(Context context) {
        KeyValueStore.getInstance(context).reload(context);
    }
}

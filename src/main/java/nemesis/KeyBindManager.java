package nemesis;

import android.content.Context;

/** Reads the key bindings when the game first starts (SettingsPanel reloads them when it saves one). */
public final class KeyBindManager {

    public KeyBindManager(Context context) {
        KeyValueStore.getInstance(context);
    }
}

package nemesis;

import android.content.Context;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

/**
 * The key bindings that SettingsPanel writes, one per line (key name, group, action): the key code
 * bound to each action, -1 for an action without a key.
 */
public final class KeyValueStore {

    private static KeyValueStore instance;

    private final HashMap<String, Integer> values = new HashMap<>();

    private KeyValueStore(Context context) {
        reload(context);
    }

    public static synchronized KeyValueStore getInstance(Context context) {
        if (instance == null) {
            instance = new KeyValueStore(context);
        }
        return instance;
    }

    public synchronized void reload(Context context) {
        values.clear();
        File file = new File(context.getExternalFilesDir(null), StringDecoder.decode("", ""));
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(StringDecoder.decode("", ""));
                if (parts.length >= 3) {
                    values.put(parts[2], KeyEvent.keyCodeFromString(parts[0]));
                }
            }
        } catch (Exception ignored) {
        }
    }

    public synchronized int getValue(String action) {
        Integer value = values.get(action);
        return value == null ? -1 : value;
    }
}

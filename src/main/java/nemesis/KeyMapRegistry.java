package nemesis;

import android.content.Context;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.util.HashSet;

/**
 * The keys of two opposing groups (each an action's first and second binding) and the direction
 * they drive: -1 while the negative group is held, 1 for the positive one, 0 when none is.
 */
public final class KeyMapRegistry {

    public static boolean initialized;
    public static final HashSet<Integer> negativeKeys = new HashSet<>();
    public static final HashSet<Integer> positiveKeys = new HashSet<>();
    public static boolean negativePressed;
    public static boolean positivePressed;
    public static int direction;

    private KeyMapRegistry() {
    }

    public static void init(Context context) {
        KeyValueStore store = KeyValueStore.getInstance(context);
        negativeKeys.add(store.getValue(StringDecoder.decode("", "")));
        negativeKeys.add(store.getValue(StringDecoder.decode("", "")));
        positiveKeys.add(store.getValue(StringDecoder.decode("", "")));
        positiveKeys.add(store.getValue(StringDecoder.decode("", "")));
    }

    public static void applyDirection() {
        NvEventQueueActivity.setFlyInput(0f, 0f, direction == 1, direction == -1, 1);
    }
}

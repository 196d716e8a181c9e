package nemesis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Every measurement flag made (each adds itself), and the values set over their defaults, by flag name. */
public final class FlagRegistry {
    public static final List<FlagValue> ALL = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Object> OVERRIDES = new HashMap<>();

    private FlagRegistry() {
    }

    public static synchronized void set(String name, Object value) {
        OVERRIDES.put(name, value);
    }

    public static synchronized boolean isSet(String name) {
        return OVERRIDES.containsKey(name);
    }

    public static synchronized Object get(String name) {
        return OVERRIDES.get(name);
    }
}

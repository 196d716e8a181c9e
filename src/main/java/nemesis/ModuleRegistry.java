package nemesis;

import java.util.HashSet;

/** The names of the player's modules that are loaded, each registered once by its class. */
public final class ModuleRegistry {
    private static final HashSet<String> REGISTERED = new HashSet<>();

    private ModuleRegistry() {
    }

    public static synchronized void register(String name) {
        REGISTERED.add(name);
    }
}

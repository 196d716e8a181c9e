package nemesis;

import java.util.HashSet;

/** The names of the player's modules that are loaded, each registered once by its class. */
public final class ModuleRegistry {
    private static final HashSet<String> REGISTERED = new HashSet<>();
    private static String registeredNames = "goog.exo.core";

    private ModuleRegistry() {
    }

    public static synchronized void register(String name) {
        if (REGISTERED.add(name)) {
            registeredNames = registeredNames + ", " + name;
        }
    }

    public static synchronized String registeredModules() {
        return registeredNames;
    }
}

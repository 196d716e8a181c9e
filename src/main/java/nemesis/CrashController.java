package nemesis;

import java.util.concurrent.ConcurrentHashMap;

/** The crash reporter's switches, by key. */
public final class CrashController {
    public final ConcurrentHashMap<String, Boolean> switches = new ConcurrentHashMap<>();

    public void put(String key, Boolean value) {
        switches.put(key, value);
    }
}

package stubs.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native engine's state: the calls that the Java side made into it (name and
 * arguments, in order) and the values it holds. The engine shadows write here; a run reads what
 * reached the engine from calls(), and set() does the engine's part (a ping measured by a server
 * connection, for instance).
 */
public final class Engine {

    private static final List<String> calls = new ArrayList<>();
    private static final Map<String, Object> values = new HashMap<>();

    private Engine() {
    }

    static synchronized void call(String name, Object... args) {
        calls.add(args.length == 0 ? name : name + Arrays.toString(args));
        if (args.length == 1) {
            values.put(name, args[0]);
        }
    }

    public static synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public static synchronized Object get(String name, Object fallback) {
        return values.getOrDefault(name, fallback);
    }

    public static synchronized void set(String name, Object value) {
        values.put(name, value);
    }

    public static synchronized void reset() {
        calls.clear();
        values.clear();
    }
}

package nemesis;

import java.util.HashMap;

/** The default values, made afresh for each holder. */
public final class Defaults {

    private Defaults() {
    }

    public static HashMap<String, Object> create() {
        return new HashMap<>();
    }
}

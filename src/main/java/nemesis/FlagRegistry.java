package nemesis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Every measurement flag made (each adds itself). */
public final class FlagRegistry {
    public static final List<FlagValue> ALL = Collections.synchronizedList(new ArrayList<>());

    private FlagRegistry() {
    }
}

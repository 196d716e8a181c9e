package nemesis;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The measurement service's switches: a flag is on once the service's settings turn it on. */
public final class FeatureFlags {
    public static final String TRIGGER_NOTIFICATIONS = "TRIGGER_NOTIFICATIONS";
    public static final String BATCH_NOTIFICATIONS = "BATCH_NOTIFICATIONS";

    public final Set<String> enabled = new HashSet<>();
    public final Map<String, Long> longValues = new HashMap<>();

    public boolean isEnabled(String appId, String flag) {
        return enabled.contains(flag);
    }

    /** A number the settings set; with none set, no limit. */
    public long getLong(String appId, String key) {
        Long value = longValues.get(key);
        return value != null ? value : Long.MAX_VALUE;
    }
}

package nemesis;

import java.util.HashSet;
import java.util.Set;

/** The measurement service's switches: a flag is on once the service's settings turn it on. */
public final class FeatureFlags {
    public static final String TRIGGER_NOTIFICATIONS = "TRIGGER_NOTIFICATIONS";
    public static final String BATCH_NOTIFICATIONS = "BATCH_NOTIFICATIONS";

    public final Set<String> enabled = new HashSet<>();

    public boolean isEnabled(String appId, String flag) {
        return enabled.contains(flag);
    }
}

package nemesis;

import android.content.Context;

import com.google.android.gms.common.Feature;

/** A selection policy, as PopupUi.createPolicy hands it out by number (DefaultPolicy, RoundRobinPolicy). */
public abstract class Features {

    // The feature the telemetry service must offer (play-services-base's client telemetry feature).
    public static final Feature[] CLIENT_TELEMETRY = {new Feature("CLIENT_TELEMETRY", 1L)};

    /** The id of the app's resource of that name and type, 0 when there is none. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

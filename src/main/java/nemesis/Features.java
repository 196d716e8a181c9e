package nemesis;

import android.content.Context;

/** A selection policy, as PopupUi.createPolicy hands it out by number (DefaultPolicy, RoundRobinPolicy). */
public abstract class Features {

    /** The id of the app's resource of that name and type, 0 when there is none. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

package nemesis;

import android.content.Context;

/** Where the app-check token is kept: a preferences file per app. */
public final class StorageHelper {
    public static final Logger LOGGER = new Logger(StorageHelper.class.getSimpleName());

    public final Lazy prefs;

    public StorageHelper(Context context, String persistenceKey) {
        this.prefs = new Lazy(new PrefsProvider(context, "com.google.firebase.appcheck.store." + persistenceKey));
    }

    /** The log tag of the class that logs. */
    public static final class Logger {
        public final String tag;

        Logger(String tag) {
            this.tag = tag;
        }
    }

    private static final class PrefsProvider implements Provider {
        private final Context context;
        private final String name;

        PrefsProvider(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        @Override
        public Object get() {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}

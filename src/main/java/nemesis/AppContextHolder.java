package nemesis;

import android.content.Context;

/** The application context, kept for the code that runs without an activity at hand. */
public final class AppContextHolder {
    public static Context context;
}

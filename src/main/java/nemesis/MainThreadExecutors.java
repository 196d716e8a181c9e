/*
 * Holds one shared HandlerExecutor whose Handler posts to the main thread's looper.
 */
package nemesis;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadExecutors {
    public static final HandlerExecutor MAIN_EXECUTOR = new HandlerExecutor(0, new Handler(Looper.getMainLooper()));
}

package nemesis;

import android.content.Context;

import com.google.firebase.crashlytics.ndk.JniNativeApi;

/** Sets up the native crash handler: the app, the handler's native side and the reporter's files. */
public final class NativeCrashController {
    public final Context context;
    public final JniNativeApi nativeApi;
    public final ClientSettings files;

    public NativeCrashController(Context context, JniNativeApi nativeApi, ClientSettings files) {
        this.context = context;
        this.nativeApi = nativeApi;
        this.files = files;
    }
}

package nemesis;

import android.os.Build;

/** The device's Android version. */
public final class SdkInfo {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int version = SDK_INT;

    private SdkInfo() {
    }
}

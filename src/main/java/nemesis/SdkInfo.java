package nemesis;

import android.os.Build;

/** The device's Android version. */
public final class SdkInfo {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int version = SDK_INT;

    private SdkInfo() {
    }

    /** value * multiplier / divisor without overflowing where the operands divide evenly. */
    public static long scale(long value, long multiplier, int divisor) {
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return value / (divisor / multiplier);
        }
        if (divisor < multiplier && multiplier % divisor == 0) {
            return value * (multiplier / divisor);
        }
        return (long) (value * ((double) multiplier / divisor));
    }
}

/*
 * Wraps single platform calls that read SdkExtensions versions for three extension identifiers and
 * that fetch the process exit records kept by ActivityManager.
 */
package nemesis;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkExtensionsHelper
{
    public static int getAndroidRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }
    
    public static int getAndroidSExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }
    
    public static int getDevExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
    
    public static List getHistoricalExitReasons(final ActivityManager activityManager) {
        // A null package, pid 0 and limit 0 request the calling package's records for all
        // processes with no count cap.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}

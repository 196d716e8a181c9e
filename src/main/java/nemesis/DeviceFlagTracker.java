package nemesis;

/**
 * Whether this device is a test device (it was sent a test campaign) and whether the app was just
 * installed (until its fifth fetch); both are kept in the preferences.
 */
public final class DeviceFlagTracker {
    public Object preferences;
    public boolean isTestDevice;
    public boolean isFreshInstall;
    public int fetchCount;
}

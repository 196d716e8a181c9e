package nemesis;

/** The crash reporter's settings: their version, how long they stay fresh, what to collect. */
public final class SettingsData {
    public final int settingsVersion;
    public final int cacheDuration;
    public final boolean collectReports;
    public final boolean collectAnrs;

    public SettingsData(long expiresAtMillis, int settingsVersion, int cacheDuration, boolean collectReports, boolean collectAnrs) {
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}

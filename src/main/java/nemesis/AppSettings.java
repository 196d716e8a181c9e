package nemesis;

/** The app settings that the crash reporter reads at start. */
public final class AppSettings {
}

package nemesis;

/** Why the app's process last ended, part of a crash report (held and compared by SessionReport). */
public final class AppExitInfoData {
}

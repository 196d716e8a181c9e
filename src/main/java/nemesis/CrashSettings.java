package nemesis;

/** The crash reporter's settings, read when a crash is handled. */
public interface CrashSettings {
}

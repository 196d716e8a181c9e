package nemesis;

/** The crash reporter's logs: the one being written now. */
public final class CrashLogManager {
    public Object currentLog = new LogStore();
}

package nemesis;

/** Checks that the download manager is set up before a task is added. */
public final class DownloadGuard {
    private DownloadGuard() {
    }

    public static void check() {
        if (AppContextHolder.context == null) {
            throw new IllegalStateException("The download manager has no application context");
        }
    }
}

package nemesis;

/** The downloader's shared runtime, made on first use. */
public final class DownloadRuntime {
    private static volatile DownloadRuntime instance;

    public static DownloadRuntime get() {
        if (instance == null) {
            synchronized (DownloadRuntime.class) {
                if (instance == null) {
                    instance = new DownloadRuntime();
                }
            }
        }
        return instance;
    }
}

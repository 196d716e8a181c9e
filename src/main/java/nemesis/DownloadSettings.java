package nemesis;

/** The download manager's settings: how many downloads run at once. */
public final class DownloadSettings {
    public static final DownloadSettings current = new DownloadSettings();

    public int threadCount = 3;
}

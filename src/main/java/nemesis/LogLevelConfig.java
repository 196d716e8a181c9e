package nemesis;

/** The level of the download runner's log lines (android.util.Log's levels). */
public final class LogLevelConfig {

    public static int LEVEL = android.util.Log.DEBUG;

    private LogLevelConfig() {
    }
}

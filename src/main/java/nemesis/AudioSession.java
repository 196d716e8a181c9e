package nemesis;

import java.util.concurrent.ExecutorService;

/** The audio tracks being released in the background: their count and the executor that releases them. */
public final class AudioSession {
    public static final Object LOCK = new Object();
    public static int activeCount;
    public static ExecutorService releaseExecutor;

    private AudioSession() {
    }
}

package nemesis;

/**
 * The outlier detection config as the call counting reads it: the success rate ejection (reporter)
 * and the failure percentage ejection (listener); calls are counted when either is set.
 */
public final class StatsConfig {
    public final Object reporter;
    public final Object listener;

    public StatsConfig(Object reporter, Object listener) {
        this.reporter = reporter;
        this.listener = listener;
    }
}

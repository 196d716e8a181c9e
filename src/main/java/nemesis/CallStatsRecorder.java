package nemesis;

import java.util.concurrent.atomic.AtomicLong;

/** Counts an address's finished calls, succeeded and failed, under the outlier detection config. */
public final class CallStatsRecorder {
    public final StatsConfig config;
    public final Counters counters = new Counters();

    public CallStatsRecorder(StatsConfig config) {
        this.config = config;
    }

    /** The call counts of the current interval. */
    public static final class Counters {
        public final AtomicLong succeeded = new AtomicLong();
        public final AtomicLong failed = new AtomicLong();
    }
}

package nemesis;

import java.util.concurrent.atomic.AtomicLong;

/** A transport's call counts: started (and when the last one started), succeeded and failed. */
public final class CallStatsHolder {
    public final Counters counters = new Counters();

    /** A counter over an AtomicLong. */
    public static final class Count implements Counter {
        public final AtomicLong value = new AtomicLong();

        @Override
        public void increment() {
            value.incrementAndGet();
        }
    }

    public static final class Counters {
        public final Count started = new Count();
        public final TimeMarker startClock = new TimeMarker();
        public final Count succeeded = new Count();
        public final Count failed = new Count();
    }
}

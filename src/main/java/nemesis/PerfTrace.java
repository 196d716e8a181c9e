package nemesis;

import java.util.concurrent.atomic.AtomicLong;

/** Marks points of interest for performance tracing (counted). */
public final class PerfTrace {
    public static final AtomicLong marks = new AtomicLong();

    private PerfTrace() {
    }

    public static void mark() {
        marks.incrementAndGet();
    }
}

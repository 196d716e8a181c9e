package nemesis;

import android.net.Uri;

import java.util.List;

/** A DASH manifest: its periods, whether it is live (dynamic), when it was published, where it moved, its UTC timing. */
public final class Manifest {
    /** One period of the presentation, from its start time. */
    public static final class Period {
        public final long startMs;

        public Period(long startMs) {
            this.startMs = startMs;
        }
    }

    public final List<Period> periods;
    public final boolean dynamic;
    public final long publishTimeMs;
    public final Uri location;
    public final TimingDescriptor utcTiming;
    public final long minUpdatePeriodMs;

    public Manifest(List<Period> periods, boolean dynamic, long publishTimeMs, Uri location, TimingDescriptor utcTiming, long minUpdatePeriodMs) {
        this.periods = periods;
        this.dynamic = dynamic;
        this.publishTimeMs = publishTimeMs;
        this.location = location;
        this.utcTiming = utcTiming;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
    }

    public Period getPeriod(int index) {
        return periods.get(index);
    }
}

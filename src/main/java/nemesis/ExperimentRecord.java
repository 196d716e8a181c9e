package nemesis;

import java.util.Date;

/** An experiment as the A/B testing side keeps it once it is active. */
public final class ExperimentRecord {
    public final String id;
    public final String variant;
    public final String trigger;
    public final Date start;
    public final long timeout;
    public final long timeToLive;

    public ExperimentRecord(String id, String variant, String trigger, Date start, long timeout, long timeToLive) {
        this.id = id;
        this.variant = variant;
        this.trigger = trigger;
        this.start = start;
        this.timeout = timeout;
        this.timeToLive = timeToLive;
    }
}

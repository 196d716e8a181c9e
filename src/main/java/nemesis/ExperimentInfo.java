package nemesis;

/** An in-app message's experiment: its ids, the event that triggers it and its time limits (ms). */
public final class ExperimentInfo {
    private final String id;
    private final String variant;
    private final String trigger;
    private final long startTime;
    private final long timeout;
    private final long timeToLive;

    public ExperimentInfo(String id, String variant, String trigger, long startTime, long timeout, long timeToLive) {
        this.id = id;
        this.variant = variant;
        this.trigger = trigger;
        this.startTime = startTime;
        this.timeout = timeout;
        this.timeToLive = timeToLive;
    }

    public String getId() {
        return id;
    }

    public String getVariant() {
        return variant;
    }

    public String getTrigger() {
        return trigger;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getTimeToLive() {
        return timeToLive;
    }

    @Override
    public String toString() {
        return "ExperimentInfo{id=" + id + ", variant=" + variant + ", trigger=" + trigger + ", startTime=" + startTime
                + ", timeout=" + timeout + ", timeToLive=" + timeToLive + "}";
    }
}

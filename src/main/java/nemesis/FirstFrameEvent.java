package nemesis;

/** The first video frame was rendered: when (the event time) and to which output. */
public final class FirstFrameEvent {
    public final Object eventTime;
    public final Object output;

    public FirstFrameEvent(Object eventTime, Object output, long renderTimeMs) {
        this.eventTime = eventTime;
        this.output = output;
    }
}

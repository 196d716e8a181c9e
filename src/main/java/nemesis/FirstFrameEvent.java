package nemesis;

/** The first video frame was rendered: when (the event time), to which output, at what time in ms. */
public final class FirstFrameEvent {
    public final Object eventTime;
    public final Object output;
    public final long renderTimeMs;

    public FirstFrameEvent(Object eventTime, Object output, long renderTimeMs) {
        this.eventTime = eventTime;
        this.output = output;
        this.renderTimeMs = renderTimeMs;
    }
}

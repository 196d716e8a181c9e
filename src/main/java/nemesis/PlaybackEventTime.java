package nemesis;

/** When a playback event happened: the timeline then, the window index and the media period, if any. */
public final class PlaybackEventTime {
    public final Timeline timeline;
    public final int windowIndex;
    public final PeriodId mediaPeriodId;

    public PlaybackEventTime(long realtimeMs, Timeline timeline, int windowIndex, PeriodId mediaPeriodId) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}

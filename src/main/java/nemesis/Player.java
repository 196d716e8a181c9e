package nemesis;

import java.util.ArrayList;
import java.util.List;

/** The media player: its state, its playlist, and the events it sends its listeners. */
public final class Player {
    public final EventSender events = new EventSender();
    public final List<PlayerItem> items = new ArrayList<>();
    public final Period period = new Period();
    public TimelineUpdate info;
    public boolean currentFlag;
    public int pendingOperations;
    public boolean hasPendingChange;
    public int pendingReason;
    public int pendingState;
    public int maskIndex = -1;
    public long maskPosition;
    public boolean released;

    public Player(TimelineUpdate info) {
        this.info = info;
    }

    /** Takes the new state, telling the listeners when the timeline changed (0) or the position jumped (11). */
    public void update(TimelineUpdate newInfo, int timelineChangeReason, int changeState, boolean positionJumped,
            int jumpReason, long jumpStartPosition) {
        TimelineUpdate previous = this.info;
        this.info = newInfo;
        if (previous.timeline != newInfo.timeline) {
            events.send(0, newInfo.timeline);
        }
        if (positionJumped) {
            events.send(11, jumpStartPosition);
        }
    }

    public void release() {
        released = true;
        events.listeners.clear();
    }

    /** The surface the video is drawn to (null: none). */
    public android.view.Surface videoSurface;

    public void setVideoSurface(android.view.Surface surface) {
        videoSurface = surface;
    }
}

/*
 * Tracks one session's place in a timeline: its window index, the sequence number of the period
 * key it was made for, and that key when it marks inserted content. isAfterPlaybackPosition
 * decides whether an event lies beyond this position. updateTimeline remaps the window index when
 * the timeline changes. It uses the owning SessionTracker's shared window and period objects as
 * scratch space.
 */
package nemesis;

public final class PeriodTracker {
    public final SessionTracker queueHolder;
    public final String uid;
    public PeriodId mediaPeriodId;
    public int periodIndex;
    public long durationUs;
    public boolean isFinal;
    public boolean isPrepared;

    public PeriodTracker(SessionTracker tracker, String uid, int index, PeriodId periodKey) {
        this.queueHolder = tracker;
        this.uid = uid;
        this.periodIndex = index;
        // durationUs holds the key's sequenceNumber, or -1 without a key. mediaPeriodId is kept
        // only for an inserted key and stays null otherwise.
        this.durationUs = periodKey == null ? -1L : periodKey.sequenceNumber;
        if (periodKey == null || !periodKey.isInserted()) {
            return;
        }
        this.mediaPeriodId = periodKey;
    }

    public final boolean isAfterPlaybackPosition(PlaybackEventTime eventTime) {
        boolean later;
        PeriodId periodId = eventTime.mediaPeriodId;
        Timeline timeline = eventTime.timeline;
        // An event without a period counts as later whenever its window index differs, once the
        // session has its sequence number.
        if (periodId == null) {
            return this.durationUs != -1 && this.periodIndex != eventTime.windowIndex;
        }
        long sequence = this.durationUs;
        if (sequence == -1) {
            return false;
        }
        // A higher sequence number than the stored one always counts as later; for example, event
        // sequence 7 against a stored 5 gives true.
        if (periodId.sequenceNumber > sequence) {
            return true;
        }
        PeriodId current = this.mediaPeriodId;
        if (current == null) {
            return false;
        }
        int eventPeriodIndex = timeline.getIndexOfPeriod(periodId.uid);
        int currentPeriodIndex = timeline.getIndexOfPeriod(current.uid);
        // When the event lies in a later period of the timeline, that decides at once. Within the
        // same period, the ad positions decide.
        if (periodId.sequenceNumber >= current.sequenceNumber && eventPeriodIndex >= currentPeriodIndex) {
            if (eventPeriodIndex > currentPeriodIndex) {
                return true;
            }
            // Inserted content is later when its ad group is higher, or, in the same group, when
            // its index is higher. For example, group 2 index 1 against group 2 index 0 gives
            // true.
            if (periodId.isInserted()) {
                int adGroup = periodId.adGroupIndex;
                int adIndex = periodId.adIndexInGroup;
                int currentAdGroup = current.adGroupIndex;
                if (adGroup <= currentAdGroup) {
                    if (adGroup == currentAdGroup) {
                        later = adIndex > current.adIndexInGroup;
                    } else {
                        later = false;
                    }
                    if (!later) {
                        return false;
                    }
                }
                return true;
            }
            // Non-inserted content is later when it has no next ad group (-1) or when its next
            // group lies past the stored group.
            int nextAdGroup = periodId.nextAdGroupIndex;
            return nextAdGroup == -1 || nextAdGroup > current.adGroupIndex;
        }
        return false;
    }

    public final boolean updateTimeline(Timeline oldTimeline, Timeline newTimeline) {
        TimelineWindow window;
        int index = this.periodIndex;
        int newIndex = -1;
        // A window index still inside the old timeline is remapped through the first of its
        // periods that also exists in the new timeline. The tracker's window and period objects
        // are overwritten along the way.
        if (index < oldTimeline.getWindowCount()) {
            SessionTracker tracker = this.queueHolder;
            TimelineWindow firstWindow = tracker.window;
            oldTimeline.getWindow(index, firstWindow);
            int i = firstWindow.firstPeriodIndex;
            while (true) {
                window = tracker.window;
                if (i > window.lastPeriodIndex) {
                    break;
                }
                int found = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(i));
                if (found != -1) {
                    newIndex = newTimeline.getPeriod(found, tracker.period, false).windowIndex;
                    break;
                }
                i++;
            }
        } else if (index < newTimeline.getWindowCount()) {
            newIndex = index;
        }
        this.periodIndex = newIndex;
        // Without a mapping, -1 is stored and false is returned. With a stored inserted key, that
        // key's period must also still exist in the new timeline.
        if (newIndex == -1) {
            return false;
        }
        PeriodId periodKey = this.mediaPeriodId;
        return periodKey == null || newTimeline.getIndexOfPeriod(periodKey.uid) != -1;
    }
}

package nemesis;

import java.io.IOException;

public final class LoadEventDispatcher {
    public void loadStarted(LoadEventInfo info, int dataType, int trackType, Object trackFormat, int selectionReason, Object selectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
    }

    public void loadCompleted(LoadEventInfo info, int dataType) {
    }

    public void loadCanceled(LoadEventInfo info, int dataType) {
    }

    public void loadError(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled) {
    }
}

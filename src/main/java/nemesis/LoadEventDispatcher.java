package nemesis;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the events of a media source's loads to its listeners. */
public final class LoadEventDispatcher {
    /** Told the start and the end of each load. */
    public interface Listener {
        void onLoadStarted(LoadEventInfo info, int dataType);

        void onLoadCompleted(LoadEventInfo info, int dataType);

        void onLoadCanceled(LoadEventInfo info, int dataType);

        void onLoadError(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void loadStarted(LoadEventInfo info, int dataType, int trackType, Object trackFormat, int selectionReason, Object selectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
        for (Listener listener : listeners) {
            listener.onLoadStarted(info, dataType);
        }
    }

    public void loadCompleted(LoadEventInfo info, int dataType) {
        for (Listener listener : listeners) {
            listener.onLoadCompleted(info, dataType);
        }
    }

    public void loadCanceled(LoadEventInfo info, int dataType) {
        for (Listener listener : listeners) {
            listener.onLoadCanceled(info, dataType);
        }
    }

    public void loadError(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled) {
        for (Listener listener : listeners) {
            listener.onLoadError(info, dataType, error, wasCanceled);
        }
    }
}

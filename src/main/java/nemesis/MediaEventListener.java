package nemesis;

import java.io.IOException;

/** The loading and DRM events of a media source's periods. */
public interface MediaEventListener {

    void onLoadStarted(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData);

    void onLoadCompleted(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData);

    void onLoadCanceled(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData);

    void onLoadError(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData,
            IOException error, boolean wasCanceled);

    void onUpstreamDiscarded(int windowIndex, PeriodId periodId, MediaLoadData loadData);

    void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, MediaLoadData loadData);

    // A DRM session was acquired; state is the session's state.
    void dispatch(int windowIndex, PeriodId periodId, int state);

    void onDrmKeysLoaded(int windowIndex, PeriodId periodId);

    void onDrmSessionManagerError(int windowIndex, PeriodId periodId, Exception error);

    void onDrmKeysRestored(int windowIndex, PeriodId periodId);

    void onDrmKeysRemoved(int windowIndex, PeriodId periodId);
}

package nemesis;

import java.util.ArrayList;
import java.util.List;

/** The active experiments, kept for the analytics they are reported to. */
public final class ExperimentTracker {
    public final Object analytics;
    public final List<ExperimentRecord> active = new ArrayList<>();

    public ExperimentTracker(Object analytics) {
        this.analytics = analytics;
    }

    /** Makes {@code record} the active experiment of its id. */
    public synchronized void setActive(ExperimentRecord record) throws AnalyticsException {
        if (analytics == null) {
            throw new AnalyticsException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
        for (int i = active.size() - 1; i >= 0; i--) {
            if (active.get(i).id.equals(record.id)) {
                active.remove(i);
            }
        }
        active.add(record);
    }
}

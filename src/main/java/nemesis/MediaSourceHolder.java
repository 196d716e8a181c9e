package nemesis;

import java.util.ArrayList;
import java.util.List;

/** A media source of the playlist: its uid, its window index offset and the periods it has running. */
public final class MediaSourceHolder {
    public final Object uid;
    public final List<PeriodId> activeMediaPeriodIds = new ArrayList<>();
    public int firstWindowIndexInChild;

    public MediaSourceHolder(Object uid) {
        this.uid = uid;
    }
}

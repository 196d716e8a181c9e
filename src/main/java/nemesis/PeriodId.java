package nemesis;

import java.util.Objects;

/** Names a media period: its period's uid and, for an inserted (ad) period, its group and index. */
public final class PeriodId {
    public final Object uid;
    public final int adGroupIndex;
    public final int adIndexInGroup;
    public final long sequenceNumber;
    // For a content period, the index of the next ad group after it, or -1.
    public final int nextAdGroupIndex;

    public PeriodId(Object uid, int adGroupIndex, int adIndexInGroup, long sequenceNumber, int nextAdGroupIndex) {
        this.nextAdGroupIndex = nextAdGroupIndex;
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInGroup = adIndexInGroup;
        this.sequenceNumber = sequenceNumber;
    }

    // The same period under the uid it has in an enclosing timeline.
    public PeriodId copyWithPeriodUid(Object newUid) {
        return uid.equals(newUid) ? this : new PeriodId(newUid, adGroupIndex, adIndexInGroup, sequenceNumber, nextAdGroupIndex);
    }

    public boolean isInserted() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeriodId)) {
            return false;
        }
        PeriodId that = (PeriodId) other;
        return Objects.equals(uid, that.uid) && adGroupIndex == that.adGroupIndex && adIndexInGroup == that.adIndexInGroup
                && sequenceNumber == that.sequenceNumber && nextAdGroupIndex == that.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, adGroupIndex, adIndexInGroup, sequenceNumber, nextAdGroupIndex);
    }
}

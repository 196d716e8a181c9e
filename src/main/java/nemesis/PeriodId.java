package nemesis;

import java.util.Objects;

/** Names a media period: its period's uid and, for an inserted (ad) period, its group and index. */
public final class PeriodId {
    public final Object uid;
    public final int adGroupIndex;
    public final int adIndexInGroup;

    public PeriodId(Object uid, int adGroupIndex, int adIndexInGroup) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInGroup = adIndexInGroup;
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
        return Objects.equals(uid, that.uid) && adGroupIndex == that.adGroupIndex && adIndexInGroup == that.adIndexInGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, adGroupIndex, adIndexInGroup);
    }
}

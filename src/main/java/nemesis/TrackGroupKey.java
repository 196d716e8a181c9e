package nemesis;

import java.util.Arrays;

/** The track groups of one renderer, as the key its selection overrides are kept under. */
public final class TrackGroupKey {
    public final TrackGroupInfo[] groups;

    public TrackGroupKey(TrackGroupInfo... groups) {
        this.groups = groups;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return Arrays.equals(groups, ((TrackGroupKey) other).groups);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(groups);
    }
}

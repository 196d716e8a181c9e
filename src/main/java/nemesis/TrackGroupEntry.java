package nemesis;

import java.util.Arrays;

/** A track group as the player offers it: which of its tracks the renderers support. */
public final class TrackGroupEntry {
    public final TrackGroupInfo trackGroup;
    public final boolean[] supportedFlags;

    public TrackGroupEntry(TrackGroupInfo trackGroup, boolean[] supportedFlags) {
        this.trackGroup = trackGroup;
        this.supportedFlags = supportedFlags.clone();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        TrackGroupEntry that = (TrackGroupEntry) other;
        return trackGroup.equals(that.trackGroup) && Arrays.equals(supportedFlags, that.supportedFlags);
    }

    @Override
    public int hashCode() {
        return 31 * trackGroup.hashCode() + Arrays.hashCode(supportedFlags);
    }
}

package nemesis;

import com.google.common.collect.ImmutableList;

/** The track selection limits and preferences every selector honours; a builder sets them. */
public class BaseTrackSelectionState {
    public final int maxWidth;
    public final int maxHeight;
    public final int maxFrameRate;
    public final int maxBitrate;
    public final int minWidth;
    public final int minHeight;
    public final int minFrameRate;
    public final int minBitrate;
    public final ImmutableList preferredMimeTypes;
    public final int preferredRoleFlags;
    public final boolean forceLowestBitrate;
    public final boolean forceHighestBitrate;

    public BaseTrackSelectionState(TrackSelectionBuilder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.maxFrameRate = builder.maxFrameRate;
        this.maxBitrate = builder.maxBitrate;
        this.minWidth = builder.minWidth;
        this.minHeight = builder.minHeight;
        this.minFrameRate = builder.minFrameRate;
        this.minBitrate = builder.minBitrate;
        this.preferredMimeTypes = builder.preferredMimeTypes;
        this.preferredRoleFlags = builder.preferredRoleFlags;
        this.forceLowestBitrate = builder.forceLowestBitrate;
        this.forceHighestBitrate = builder.forceHighestBitrate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelectionState other = (BaseTrackSelectionState) obj;
        return maxWidth == other.maxWidth && maxHeight == other.maxHeight && maxFrameRate == other.maxFrameRate
                && maxBitrate == other.maxBitrate && minWidth == other.minWidth && minHeight == other.minHeight
                && minFrameRate == other.minFrameRate && minBitrate == other.minBitrate
                && preferredMimeTypes.equals(other.preferredMimeTypes) && preferredRoleFlags == other.preferredRoleFlags
                && forceLowestBitrate == other.forceLowestBitrate && forceHighestBitrate == other.forceHighestBitrate;
    }

    @Override
    public int hashCode() {
        int result = 31 + maxWidth;
        result = result * 31 + maxHeight;
        result = result * 31 + maxFrameRate;
        result = result * 31 + maxBitrate;
        result = result * 31 + minWidth;
        result = result * 31 + minHeight;
        result = result * 31 + minFrameRate;
        result = result * 31 + minBitrate;
        result = result * 31 + preferredMimeTypes.hashCode();
        result = result * 31 + preferredRoleFlags;
        result = result * 31 + (forceLowestBitrate ? 1 : 0);
        return result * 31 + (forceHighestBitrate ? 1 : 0);
    }
}

package nemesis;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.common.collect.ImmutableList;

/**
 * Builds a TrackSelectionState, starting from the defaults: no size, frame-rate or bitrate limits, no
 * preferences. Its flags, in order: exceed video constraints, mixed-MIME video adaptation,
 * non-seamless video adaptation, mixed-decoder video adaptation, exceed audio constraints, mixed-MIME,
 * mixed-sample-rate, mixed-channel-count and mixed-decoder audio adaptation, constrain audio channels
 * to the device, exceed renderer capabilities, tunneling, several adaptive selections, invalidate
 * selections when renderer capabilities change.
 */
public final class TrackSelectionBuilder {
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    public int maxFrameRate = Integer.MAX_VALUE;
    public int maxBitrate = Integer.MAX_VALUE;
    public int minWidth;
    public int minHeight;
    public int minFrameRate;
    public int minBitrate;
    public ImmutableList preferredMimeTypes = ImmutableList.of();
    public int preferredRoleFlags;
    public boolean forceLowestBitrate;
    public boolean forceHighestBitrate;

    public boolean firstFlag = true;
    public boolean secondFlag;
    public boolean thirdFlag = true;
    public boolean fourthFlag;
    public boolean fifthFlag = true;
    public boolean sixthFlag;
    public boolean seventhFlag;
    public boolean eighthFlag;
    public boolean ninthFlag;
    public boolean tenthFlag = true;
    public boolean eleventhFlag = true;
    public boolean twelfthFlag;
    public boolean thirteenthFlag = true;
    public boolean fourteenthFlag;
    // Per renderer: its selection overrides (a Map keyed by TrackGroupKey), and whether it is disabled.
    public final SparseArray trackGroupOverrides = new SparseArray();
    public final SparseBooleanArray keyFlags = new SparseBooleanArray();
}

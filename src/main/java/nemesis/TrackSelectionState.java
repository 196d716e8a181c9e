/*
 * Track-selection settings value that adds fourteen boolean flags, a keyed sparse array of track
 * group overrides and a sparse set of key flags to its base state. Its one constructor reads every
 * value from a TrackSelectionBuilder. equals compares the base state, each flag and the contents
 * of both sparse arrays, while hashCode mixes only the base hash and the flags, which still gives
 * equal objects equal hashes.
 */
package nemesis;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Set;

public final class TrackSelectionState extends BaseTrackSelectionState {
    public static final int DEFAULT_VALUE;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final boolean eighthFlag;
    public final boolean ninthFlag;
    public final boolean tenthFlag;
    public final boolean eleventhFlag;
    public final boolean twelfthFlag;
    public final boolean thirteenthFlag;
    public final boolean fourteenthFlag;
    /**
     * Maps an int key to a Map from TrackGroupKey to an override value, as read by equals.
     */
    public final SparseArray trackGroupOverrides;
    public final SparseBooleanArray keyFlags;

    static {
        // The static block runs once, when the class is first loaded.
        DEFAULT_VALUE = 0;
        TrackSelectionBuilder trackSelectionBuilder = new TrackSelectionBuilder();
        // A default instance is built here but not kept.
        new TrackSelectionState(trackSelectionBuilder);
        int i = SdkInfo.SDK_INT;
        Integer.toString(1000, 36);
        Integer.toString(1001, 36);
        Integer.toString(1002, 36);
        Integer.toString(1003, 36);
        Integer.toString(1004, 36);
        Integer.toString(1005, 36);
        Integer.toString(1006, 36);
        Integer.toString(1007, 36);
        Integer.toString(1008, 36);
        Integer.toString(1009, 36);
        Integer.toString(1010, 36);
        Integer.toString(1011, 36);
        Integer.toString(1012, 36);
        Integer.toString(1013, 36);
        Integer.toString(1014, 36);
        Integer.toString(1015, 36);
        Integer.toString(1016, 36);
        Integer.toString(1017, 36);
    }

    public TrackSelectionState(TrackSelectionBuilder trackSelectionBuilder) {
        // The base class reads its own part of the builder first.
        super(trackSelectionBuilder);
        this.firstFlag = trackSelectionBuilder.firstFlag;
        this.secondFlag = trackSelectionBuilder.secondFlag;
        this.thirdFlag = trackSelectionBuilder.thirdFlag;
        this.fourthFlag = trackSelectionBuilder.fourthFlag;
        this.fifthFlag = trackSelectionBuilder.fifthFlag;
        this.sixthFlag = trackSelectionBuilder.sixthFlag;
        this.seventhFlag = trackSelectionBuilder.seventhFlag;
        this.eighthFlag = trackSelectionBuilder.eighthFlag;
        this.ninthFlag = trackSelectionBuilder.ninthFlag;
        this.tenthFlag = trackSelectionBuilder.tenthFlag;
        this.eleventhFlag = trackSelectionBuilder.eleventhFlag;
        this.twelfthFlag = trackSelectionBuilder.twelfthFlag;
        this.thirteenthFlag = trackSelectionBuilder.thirteenthFlag;
        this.fourteenthFlag = trackSelectionBuilder.fourteenthFlag;
        // Both sparse arrays are shared with the builder rather than copied, so later builder
        // changes to them show here too.
        this.trackGroupOverrides = trackSelectionBuilder.trackGroupOverrides;
        this.keyFlags = trackSelectionBuilder.keyFlags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        // Requires an exact class match, so an object of any other class is never equal.
        if (TrackSelectionState.class != cls) {
            return false;
        }
        TrackSelectionState trackSelectionState = (TrackSelectionState) obj;
        if (super.equals(trackSelectionState) && this.firstFlag == trackSelectionState.firstFlag && this.secondFlag == trackSelectionState.secondFlag && this.thirdFlag == trackSelectionState.thirdFlag && this.fourthFlag == trackSelectionState.fourthFlag && this.fifthFlag == trackSelectionState.fifthFlag && this.sixthFlag == trackSelectionState.sixthFlag && this.seventhFlag == trackSelectionState.seventhFlag && this.eighthFlag == trackSelectionState.eighthFlag && this.ninthFlag == trackSelectionState.ninthFlag && this.tenthFlag == trackSelectionState.tenthFlag && this.eleventhFlag == trackSelectionState.eleventhFlag && this.twelfthFlag == trackSelectionState.twelfthFlag && this.thirteenthFlag == trackSelectionState.thirteenthFlag && this.fourteenthFlag == trackSelectionState.fourteenthFlag) {
            SparseBooleanArray sparseBooleanArray = trackSelectionState.keyFlags;
            SparseBooleanArray sparseBooleanArray2 = this.keyFlags;
            int size = sparseBooleanArray2.size();
            // Key flags match when both hold the same keys: sizes first, then each key of this one
            // must exist in the other.
            if (sparseBooleanArray.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (sparseBooleanArray.indexOfKey(sparseBooleanArray2.keyAt(i)) < 0) {
                    return false;
                }
            }
            SparseArray sparseArray = trackSelectionState.trackGroupOverrides;
            SparseArray sparseArray2 = this.trackGroupOverrides;
            int size2 = sparseArray2.size();
            if (sparseArray.size() != size2) {
                return false;
            }
            for (int i2 = 0; i2 < size2; i2++) {
                // Each override key of this state must exist in the other; the inner maps under it
                // are then compared entry by entry.
                int indexOfKey = sparseArray.indexOfKey(sparseArray2.keyAt(i2));
                if (indexOfKey < 0) {
                    return false;
                }
                Map map = (Map) sparseArray2.valueAt(i2);
                Map map2 = (Map) sparseArray.valueAt(indexOfKey);
                int size3 = map.size();
                // Equal sizes, plus every key of this map present in the other with an equal value
                // by SdkInfo.areEqual, make the maps match; for example {a→x} against {a→y} fails.
                if (map2.size() != size3) {
                    return false;
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    TrackGroupKey trackGroupKey = (TrackGroupKey) entry.getKey();
                    if (!map2.containsKey(trackGroupKey) || !SdkInfo.areEqual(entry.getValue(), map2.get(trackGroupKey))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from (super.hashCode() + 31) * 31 + firstFlag, then for each later flag
        // multiplies by 31 and adds 1 when it is set; with only fourteenthFlag set versus none,
        // the results differ by exactly 1.
        return ((((((((((((((((((((((((((((super.hashCode() + 31) * 31) + (this.firstFlag ? 1 : 0)) * 31) + (this.secondFlag ? 1 : 0)) * 31) + (this.thirdFlag ? 1 : 0)) * 31) + (this.fourthFlag ? 1 : 0)) * 31) + (this.fifthFlag ? 1 : 0)) * 31) + (this.sixthFlag ? 1 : 0)) * 31) + (this.seventhFlag ? 1 : 0)) * 31) + (this.eighthFlag ? 1 : 0)) * 31) + (this.ninthFlag ? 1 : 0)) * 31) + (this.tenthFlag ? 1 : 0)) * 31) + (this.eleventhFlag ? 1 : 0)) * 31) + (this.twelfthFlag ? 1 : 0)) * 31) + (this.thirteenthFlag ? 1 : 0)) * 31) + (this.fourteenthFlag ? 1 : 0);
    }
}

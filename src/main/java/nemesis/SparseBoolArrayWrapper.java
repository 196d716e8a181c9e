/*
 * Gives a SparseBooleanArray equals and hashCode, delegating to the array itself when
 * SdkInfo.SDK_INT is at least N and otherwise computing both from its size and its keys in index
 * order.
 */
package nemesis;

import android.os.Build;
import android.util.SparseBooleanArray;

import com.google.common.base.Preconditions;

public final class SparseBoolArrayWrapper {

    public final SparseBooleanArray flags;

    public SparseBoolArrayWrapper(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public final int keyAt(int i) {
        SparseBooleanArray flags = this.flags;
        // Throws IndexOutOfBoundsException when i is negative or not below the size.
        Preconditions.checkElementIndex(i, flags.size());
        return flags.keyAt(i);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SparseBoolArrayWrapper)) {
            return false;
        }

        final SparseBoolArrayWrapper o = (SparseBoolArrayWrapper) other;
        SparseBooleanArray flags = this.flags;
        SparseBooleanArray aFlags = o.flags;
        if (SdkInfo.SDK_INT >= Build.VERSION_CODES.N) {
            return flags.equals(aFlags);
        } else if (flags.size() != aFlags.size()) {
            return false;
        } else {
            // This branch compares only keys by index, the same inputs the fallback hash uses, so
            // two wrappers equal here also hash alike.
            for (int i = 0; i < flags.size(); i++) {
                if (keyAt(i) != o.keyAt(i)) return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        SparseBooleanArray flags = this.flags;
        if (SdkInfo.SDK_INT >= Build.VERSION_CODES.N) {
            return flags.hashCode();
        } else {
            // Starts from the size and folds each key as h * 31 + key: keys 2 and 5 give 2, then
            // 64, then 1989.
            int hashCode = flags.size();
            for (int i = 0; i < flags.size(); i++) {
                hashCode = hashCode * 31 + keyAt(i);
            }
            return hashCode;
        }
    }
}

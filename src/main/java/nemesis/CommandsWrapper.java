/*
 * Value wrapper around a SparseBoolArrayWrapper of command flags, whose equality and hash come
 * only from the wrapped set.
 */
package nemesis;

import android.util.SparseBooleanArray;

public final class CommandsWrapper implements Task2 {
    public final SparseBoolArrayWrapper commands;

    static {
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        Preconditions2.check(!false);
        new SparseBoolArrayWrapper(sparseBooleanArray);
        int sdkVersion = SdkInfo.version;
        Integer.toString(0, 36);
    }

    public CommandsWrapper(SparseBoolArrayWrapper sparseBoolArrayWrapper) {
        this.commands = sparseBoolArrayWrapper;
    }

    /**
     * The same instance is equal, other types are not, and two wrappers are equal when their
     * wrapped command sets are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommandsWrapper)) {
            return false;
        }
        return this.commands.equals(((CommandsWrapper) obj).commands);
    }

    /**
     * Uses the same field as equals, so equal wrappers hash alike.
     */
    public final int hashCode() {
        return this.commands.hashCode();
    }
}

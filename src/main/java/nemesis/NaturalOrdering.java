/*
 * Orders Comparable values by their natural order (mode 0) or its reverse (any other mode). Each
 * direction has a shared instance, and reverse() swaps between those two instances instead of
 * building a new wrapper.
 */
package nemesis;

import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
    public static final NaturalOrdering REVERSE_NATURAL = new NaturalOrdering(1);
    /**
     * 0 selects natural order; every other value behaves as reverse order.
     */
    public final int mode;

    public NaturalOrdering(int mode) {
        this.mode = mode;
    }

    @Override
    public final Ordering reverse() {
        switch (this.mode) {
            case 0:
                return REVERSE_NATURAL;
            default:
                return NATURAL;
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                // Both values are checked for null up front, so a null throws NullPointerException
                // instead of reaching compareTo.
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                comparable3.getClass();
                // The identity check returns 0 without calling compareTo. Otherwise the arguments
                // are swapped: compare(1, 2) gives 2.compareTo(1), which is positive, so larger
                // values sort first. Only the first argument is null-checked here.
                return comparable3 == comparable4 ? 0 : comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "Ordering.natural()";
            default:
                return "Ordering.natural().reverse()";
        }
    }
}

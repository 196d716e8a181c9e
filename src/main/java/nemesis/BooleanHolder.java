/*
 * Immutable wrapper around one nullable Boolean, set once at construction.
 */
package nemesis;

public final class BooleanHolder {

    public final Boolean value;

    public BooleanHolder(Boolean value) {
        this.value = value;
    }
}

/*
 * Immutable holder of an int value and an enabled flag, both fixed at construction.
 */
package nemesis;

public final class ItemState {
    public final int value;
    public final boolean enabled;
    public ItemState(int id, int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}

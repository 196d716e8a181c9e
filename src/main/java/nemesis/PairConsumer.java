/*
 * Callback that takes two untyped values at once and returns nothing.
 */
package nemesis;

public interface PairConsumer {

    void accept(Object first, Object second);
}

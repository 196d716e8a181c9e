/*
 * Supplies an object on demand through a single untyped get method.
 */
package nemesis;

public interface Provider {
    Object get();
}

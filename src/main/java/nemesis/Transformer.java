/*
 * Single-method contract that maps one object to another without types.
 */
package nemesis;

public interface Transformer {
    Object apply(Object obj);
}

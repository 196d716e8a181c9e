/*
 * FunctionDelegate whose invoke takes no arguments and returns an Object.
 */
package nemesis;

public interface ObjectSupplier extends FunctionDelegate {

    Object invoke();
}

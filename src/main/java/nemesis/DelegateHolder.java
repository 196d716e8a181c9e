/*
 * Interface through which implementers hand out their FunctionDelegate.
 */
package nemesis;

public interface DelegateHolder {
    FunctionDelegate getFunctionDelegate();
}

package nemesis;

/** A function value of two arguments. */
public interface TwoArgFunction extends FunctionDelegate {
    Object invoke(Object first, Object second);
}

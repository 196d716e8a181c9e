package nemesis;

/** A function value of the arity its name gives. */
public interface ThreeArgFunction extends FunctionDelegate {
}

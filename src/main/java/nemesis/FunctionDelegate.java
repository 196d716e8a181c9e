package nemesis;

/** What every function value is, whatever its arity. */
public interface FunctionDelegate {
}

package nemesis;

/** A function value that says its own arity. */
public interface ArityFunction {
    int getArity();
}

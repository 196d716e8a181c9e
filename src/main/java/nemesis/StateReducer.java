package nemesis;

/** Folds a value into the state of a scope with a combiner. */
public interface StateReducer {
    Object reduce(Scope scope, Object value, Object combiner);
}

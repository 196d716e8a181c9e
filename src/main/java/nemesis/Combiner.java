package nemesis;

/** Combines what a scope resolved with a state value. */
public interface Combiner {
    Object apply(Object resolved, StateValue state);
}

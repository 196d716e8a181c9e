package nemesis;

/** A value that a scope's state is folded with. */
public interface StateValue {
}

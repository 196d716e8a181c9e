package nemesis;

/** A scope that resolves what it holds for another scope. */
public interface Scope {
    Object resolve(Scope scope);
}

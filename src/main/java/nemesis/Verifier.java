package nemesis;

/** Told once an optional dependency's provider becomes available. */
public interface Verifier {
    void provide(Provider provider);
}

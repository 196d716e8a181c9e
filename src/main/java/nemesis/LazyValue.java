package nemesis;

/** A value computed on first use and kept from then on. */
public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}

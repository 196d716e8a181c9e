package nemesis;

/** The value a lazy holds before its initializer has run (SynchronizedLazy). */
public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}

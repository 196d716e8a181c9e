package nemesis;

/** A value known when the holder is made. */
public final class ValueHolder implements Provider {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}

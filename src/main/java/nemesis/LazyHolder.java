package nemesis;

/** Holds one value, made when the holder is, for a provider to hand out. */
public final class LazyHolder {
    public final Object value;

    public LazyHolder(Object value) {
        this.value = value;
    }
}

package nemesis;

/** An optional dependency: empty until its provider is given once; a waiting handler is told then. */
public final class ProviderHolder implements Provider {
    public static final Provider EMPTY = new ValueHolder(null);

    public Verifier pending;
    public volatile Provider provider;

    public ProviderHolder(Verifier pending, Provider provider) {
        this.pending = pending;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provider.get();
    }
}

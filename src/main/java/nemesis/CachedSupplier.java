package nemesis;

/** Asks its provider once, on the first get, and hands back that value from then on. */
public final class CachedSupplier implements Provider {
    public final Provider provider;
    public volatile Object value;

    public CachedSupplier(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = provider.get();
                }
            }
        }
        return value;
    }
}

package nemesis;

/** Asks its provider once, on the first get, and hands back that value from then on. */
public final class CachedSupplier implements Provider {
    public final SynchronizedLazy lazy;

    public CachedSupplier(Provider provider) {
        this.lazy = new SynchronizedLazy(provider::get);
    }

    @Override
    public Object get() {
        return lazy.getValue();
    }
}

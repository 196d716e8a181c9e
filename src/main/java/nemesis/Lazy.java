package nemesis;

/** A value made by its provider on the first read, then kept. */
public final class Lazy implements Provider {
    private Provider provider;
    private volatile Object value;

    public Lazy(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = provider.get();
                    value = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}

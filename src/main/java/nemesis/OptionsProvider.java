/*
 * Singleton provider that wraps an OptionsFactory in a LazyHolder, and whose get returns the
 * holder's value typed as Options.
 */
package nemesis;

public final class OptionsProvider implements Provider {
    public static final OptionsProvider INSTANCE = new OptionsProvider();
    public final LazyHolder provider;

    public OptionsProvider() {
        OptionsFactory factory = new OptionsFactory();
        this.provider = new LazyHolder(factory);
    }

    @Override
    public Options get() {
        return (Options) this.provider.value;
    }
}

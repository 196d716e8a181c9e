/*
 * Singleton provider that builds a LazyHolder around a ConfigFactory and, from get, returns the
 * holder's value cast to Config.
 */
package nemesis;

public final class ConfigProvider implements Provider {
    public static final ConfigProvider INSTANCE = new ConfigProvider();
    public final LazyHolder provider;

    public ConfigProvider() {
        ConfigFactory factory = new ConfigFactory();
        this.provider = new LazyHolder(factory);
    }

    @Override
    public Object get() {
        return (Config) this.provider.value;
    }
}

package nemesis;

/** Builds a ConfigMessage: a new instance to fill, beside the default one. */
public final class ConfigMessageBuilder {
    public final ConfigMessage defaultInstance;
    public final ConfigMessage instance;

    public ConfigMessageBuilder(ConfigMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ConfigMessage) defaultInstance.dispatch(4);
    }
}

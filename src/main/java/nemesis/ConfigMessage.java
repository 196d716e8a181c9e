/*
 * Lite message holding a type code and a list of ConfigEntry items, with presence bits in
 * bitField. The constructor starts type at 1 with the shared empty list. dispatch serves the
 * marker byte, schema info that pairs the type field with the ConfigTypes verifier, new instances,
 * builders and the default registered at class load.
 */
package nemesis;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;

    private int bitField;
    private int type;
    private MessageList entries;

    public ConfigMessage() {
        this.type = 1;
        this.entries = ArrayMessageList.EMPTY;
    }

    public final Object dispatch(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ConfigTypes.VERIFIER, "", ConfigEntry.class});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        LiteMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }
}

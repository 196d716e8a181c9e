package nemesis;

/** The measurement settings: the limits on events and their parameters, and two plain settings. */
public final class ConfigValues {
    public static final FlagValue ENTRY_LIMIT = new FlagValue("measurement.config.entry_limit", 500L);
    public static final FlagValue PARAM_LIMIT = new FlagValue("measurement.config.param_limit", 25L);
    public static final FlagValue NAME_LIMIT = new FlagValue("measurement.config.name_limit", 40L);
    public static final FlagValue VALUE_LIMIT = new FlagValue("measurement.config.value_limit", 100L);
    public static final FlagValue STRING_SETTING = new FlagValue("measurement.config.string_setting", "");
    public static final FlagValue TIME_SETTING = new FlagValue("measurement.config.time_setting", 0L);

    private ConfigValues() {
    }
}

package nemesis;

/** A measurement flag: its name and default; read() gives its value (the default: nothing sets another). */
public final class FlagValue {
    public final String name;
    public final Object defaultValue;

    public FlagValue(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        FlagRegistry.ALL.add(this);
    }

    public Object read() {
        return defaultValue;
    }
}

package nemesis;

/** A measurement flag: its name and default; read() gives the value set for it, else the default. */
public final class FlagValue {
    public final String name;
    public final Object defaultValue;

    public FlagValue(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        FlagRegistry.ALL.add(this);
    }

    public Object read() {
        return FlagRegistry.isSet(name) ? FlagRegistry.get(name) : defaultValue;
    }
}

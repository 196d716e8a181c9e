package nemesis;

/** A user property: its name and its value (one of string, long or double). */
public final class UserProperty {
    public final String name;
    public final String stringValue;
    public final Long longValue;
    public final Double doubleValue;

    public UserProperty(String name, String stringValue, Long longValue, Double doubleValue) {
        this.name = name;
        this.stringValue = stringValue;
        this.longValue = longValue;
        this.doubleValue = doubleValue;
    }
}

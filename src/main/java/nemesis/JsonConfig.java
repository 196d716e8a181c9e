package nemesis;

/** How values are written as JSON: indented, HTML-safe, strict, and whether null members are written. */
public final class JsonConfig {
    public final boolean formatting;
    public final boolean escaping;
    public final boolean strictness;
    public final boolean nullPolicy;

    public JsonConfig(boolean formatting, boolean escaping, boolean strictness, boolean nullPolicy) {
        this.formatting = formatting;
        this.escaping = escaping;
        this.strictness = strictness;
        this.nullPolicy = nullPolicy;
    }
}

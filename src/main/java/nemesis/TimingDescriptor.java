package nemesis;

/** A manifest's UTC timing element: the scheme that says how to read the time, and its value. */
public final class TimingDescriptor {
    public final String schemeIdUri;
    public final String value;

    public TimingDescriptor(String schemeIdUri, String value) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
    }
}

package nemesis;

/** Makes a value again from the Bundle it was saved to (kind 12: a Cue's); no line reads one back here. */
public final class BundleableCreator {
    public final int kind;

    public BundleableCreator(int kind) {
        this.kind = kind;
    }
}

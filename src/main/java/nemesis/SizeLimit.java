package nemesis;

/** The HTTP stack's setting of the given kind (a limit it applies to its connections). */
public final class SizeLimit {
    public final int kind;

    public SizeLimit(int kind) {
        this.kind = kind;
    }
}

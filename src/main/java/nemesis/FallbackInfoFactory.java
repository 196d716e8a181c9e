package nemesis;

/** A schema-info factory tried after the others. */
public final class FallbackInfoFactory implements SchemaInfoFactory {
    public final int kind;

    public FallbackInfoFactory(int kind) {
        this.kind = kind;
    }
}

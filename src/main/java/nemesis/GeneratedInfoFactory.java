package nemesis;

/** The message-info factory of generated classes (INSTANCE); kind 1 is the empty one used when no other is found. */
public final class GeneratedInfoFactory implements InfoFactory {
    public static final GeneratedInfoFactory INSTANCE = new GeneratedInfoFactory(0);
    public final int kind;

    public GeneratedInfoFactory(int kind) {
        this.kind = kind;
    }
}

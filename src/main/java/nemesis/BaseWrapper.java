package nemesis;

/** Wraps a message schema (CompatWrapper); the schema stays at hand for the wrapper's users. */
public abstract class BaseWrapper {
    public final MessageSchema schema;

    public BaseWrapper(MessageSchema schema) {
        this.schema = schema;
    }
}

/*
 * Subclass that passes a MessageSchema straight to BaseWrapper and adds nothing.
 */
package nemesis;

public final class CompatWrapper extends BaseWrapper {
    public CompatWrapper(MessageSchema messageSchema) {
        super(messageSchema);
    }
}

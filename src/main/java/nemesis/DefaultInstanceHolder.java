/*
 * Holds a non-null default message, the schema taken from its dispatch(7) call, and an unsetIndex
 * fixed at -1.
 */
package nemesis;

public final class DefaultInstanceHolder {
    public final LiteMessage defaultInstance;
    public final MessageSchema schema;
    public final int unsetIndex;
    public static final ThreadLocal instanceCache = new ThreadLocal();

    public DefaultInstanceHolder(LiteMessage instance) {
        Preconditions3.checkNotNull(instance, "defaultInstance cannot be null");
        this.defaultInstance = instance;
        // Throws ClassCastException if dispatch(7) returns anything but a MessageSchema.
        this.schema = (MessageSchema) instance.dispatch(7);
        this.unsetIndex = -1;
    }
}

package nemesis;

public final class DefaultInstanceHolder {
    public final DefaultInstance defaultInstance;
    public final SchemaHelper schema;
    public final int unsetIndex;
    public static final ThreadLocal instanceCache = new ThreadLocal();

    public DefaultInstanceHolder(DefaultInstance instance) {
        NullChecks.checkNotNull(instance, "defaultInstance cannot be null");
        this.defaultInstance = instance;
        this.schema = (SchemaHelper) ((MessageInstance) instance).getField(7);
        this.unsetIndex = -1;
    }
}

package nemesis;

/** How a map field's entries are laid out: the key's and the value's wire types, and the value's default. */
public final class MessageDescriptor {
    public final WireKind keyType;
    public final WireKind valueType;
    public final Object defaultValue;

    public MessageDescriptor(WireKind keyType, WireKind valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}

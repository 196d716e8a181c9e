/*
 * Builds one static MessageDescriptor when the class loads, from the STRING and MESSAGE wire kinds
 * and the default DescriptorBuilder.
 */
package nemesis;

public abstract class SchemaHolder {
    public static final MessageDescriptor MESSAGE_SCHEMA;

    static {
        WireKind scalarType = WireKind.STRING;
        WireKind messageType = WireKind.MESSAGE;
        DescriptorBuilder builder = DescriptorBuilder.defaultInstance();
        MESSAGE_SCHEMA = new MessageDescriptor(scalarType, messageType, builder);
    }
}

package nemesis;

/** The message type of a map field's values; its default instance stands for an unset value. */
public final class DescriptorBuilder {
    private static final DescriptorBuilder DEFAULT_INSTANCE = new DescriptorBuilder();

    private DescriptorBuilder() {
    }

    public static DescriptorBuilder defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

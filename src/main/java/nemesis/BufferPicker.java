package nemesis;

public final class BufferPicker extends BufferSupplier {
    public final int mode;

    public BufferPicker(int i) {
        this.mode = i;
    }

    @Override
    public final BufferOption select(BufferRequest request) {
        switch (this.mode) {
            case 0:
                return BufferOption.DEFAULT;
            default:
                return BufferOption.DEFAULT;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return new MetadataSink(BufferPicker.class.getSimpleName()).toString();
            default:
                return "BUFFER_PICKER";
        }
    }
}

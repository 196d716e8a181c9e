package nemesis;

/** An immutable run of bytes, read by index. */
public interface ByteView {
    int size();

    byte byteAt(int index);
}

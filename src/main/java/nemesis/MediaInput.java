package nemesis;

import java.io.IOException;

/** The input a media extractor reads from. */
public interface MediaInput {
    void readFully(byte[] target, int offset, int length) throws IOException;

    void skipFully(int length) throws IOException;

    // Reads ahead without moving the read position.
    void peekFully(byte[] target, int offset, int length) throws IOException;

    long getPosition();

    // The input's length, or -1 when unknown.
    long getLength();
}

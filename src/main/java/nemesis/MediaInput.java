package nemesis;

import java.io.IOException;

/** The input a media extractor reads from. */
public interface MediaInput {
    void readFully(byte[] target, int offset, int length) throws IOException;

    void skipFully(int length) throws IOException;
}

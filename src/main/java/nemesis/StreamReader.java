/*
 * Reads media input up to a limit, writes values at offsets, and seeks.
 */
package nemesis;

import java.io.IOException;

public interface StreamReader {
    boolean readFrom(MediaInput input, long limit) throws IOException;

    void writeAt(int offset, long value);

    void seekTo(long position);
}

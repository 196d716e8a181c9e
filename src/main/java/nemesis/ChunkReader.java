package nemesis;

import java.io.IOException;
import java.io.InputStream;

/** Reads the next chunk of the given length from a source. */
public interface ChunkReader {

    void read(InputStream source, int length) throws IOException;
}

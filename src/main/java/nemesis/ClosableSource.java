package nemesis;

import java.io.IOException;

/** A data source that holds resources until closed. */
public interface ClosableSource {
    void close() throws IOException;
}

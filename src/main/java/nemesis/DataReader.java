package nemesis;

import java.io.IOException;
import java.io.InputStream;

/** Opens the data a request names. */
public interface DataReader {
    InputStream open(DataRequest request) throws IOException;
}

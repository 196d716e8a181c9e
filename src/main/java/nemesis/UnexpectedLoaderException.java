package nemesis;

import java.io.IOException;

/** A load that failed with an unexpected (non-I/O) exception. */
public class UnexpectedLoaderException extends IOException {
}

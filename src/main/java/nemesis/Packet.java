package nemesis;

import java.io.Closeable;

/** An outgoing message that holds resources until it is closed. */
public interface Packet extends Closeable {
}

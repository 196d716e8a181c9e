package nemesis;

import java.io.IOException;

/** A plain-HTTP request that the network security policy does not permit. */
public class CleartextNotPermittedException extends IOException {
}

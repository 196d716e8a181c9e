package nemesis;

import java.util.Collections;
import java.util.Set;

/** A client of a Play services service: asks the bound service for its remote interface, reports a failed connection. */
public abstract class GmsClient {
    public ConnectionFailedListener connectionFailedListener;

    public abstract void getRemoteService(Object accountAccessor, Set scopes);

    public Set getScopes() {
        return Collections.EMPTY_SET;
    }
}

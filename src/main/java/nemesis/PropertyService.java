package nemesis;

import android.os.RemoteException;

import java.util.List;

/** The measurement service as its client calls it for user properties (lists of UserProperty). */
public interface PropertyService {
    List getUserProperties(String origin, String propertyName, boolean includeInternal, RequestContext context) throws RemoteException;

    List getUserPropertiesForApp(String appId, String origin, String propertyName, boolean includeInternal) throws RemoteException;
}

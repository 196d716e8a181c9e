/*
 * Binder callback interface for extra callbacks with and without a Bundle result, message-channel
 * readiness, navigation events, posted messages and relationship validation results; each call may
 * throw RemoteException.
 */
package nemesis;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface TabsCallback extends IInterface {
    void extraCallback(String callbackName, Bundle args) throws RemoteException;

    Bundle extraCallbackWithResult(String callbackName, Bundle args) throws RemoteException;

    void onMessageChannelReady(Bundle extras) throws RemoteException;

    void onNavigationEvent(int navigationEvent, Bundle extras) throws RemoteException;

    void onPostMessage(String message, Bundle extras) throws RemoteException;

    void onRelationshipValidationResult(int relation, Uri originAsUri, boolean through, Bundle extras) throws RemoteException;
}

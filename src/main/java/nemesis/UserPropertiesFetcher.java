/*
 * Runs one user-property lookup against the connector's PropertyService and hands the outcome back
 * in one of two ways chosen by the constructor. Mode 0 converts the returned properties into a
 * Bundle and always delivers it, empty on failure, through the host's ResultDispatcher to a
 * BundleReceiver. Mode 1 stores the list, or an empty list on failure, in an AtomicReference and
 * notifies on that reference so a thread waiting on its monitor can wake. Successful calls record
 * activity on the connector; failures are logged through the host's error logger.
 */
package nemesis;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetcher implements Runnable {
    public final int mode;
    public final String origin;
    public final String propertyName;
    public final RequestContext listener;
    public final boolean includeInternal;
    /**
     * Holds a BundleReceiver in mode 0 and an AtomicReference in mode 1; run casts it by mode.
     */
    public final Object result;
    public final ServiceConnector connection;

    public UserPropertiesFetcher(ServiceConnector connector, String origin, String propertyName, RequestContext context, boolean includeInternal, BundleReceiver receiver) {
        this.mode = 0;
        this.origin = origin;
        this.propertyName = propertyName;
        this.listener = context;
        this.includeInternal = includeInternal;
        this.result = receiver;
        this.connection = connector;
    }

    public UserPropertiesFetcher(ServiceConnector connector, AtomicReference atomicReference, String origin, String propertyName, RequestContext context, boolean includeInternal) {
        this.mode = 1;
        this.result = atomicReference;
        this.origin = origin;
        this.propertyName = propertyName;
        this.listener = context;
        this.includeInternal = includeInternal;
        this.connection = connector;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String property = this.propertyName;
                String originName = this.origin;
                BundleReceiver receiver = (BundleReceiver) this.result;
                ServiceConnector connector = this.connection;
                HostComponent hostComponent = (HostComponent) connector.host;
                // Starts empty and is replaced only after a full successful conversion, so the
                // finally block sends an empty Bundle when the service is missing or throws.
                Bundle bundle = new Bundle();
                try {
                    PropertyService service = connector.service;
                    if (service != null) {
                        List properties = service.getUserProperties(originName, property, this.includeInternal, this.listener);
                        Bundle values = new Bundle();
                        if (properties != null) {
                            // Each property goes in under its name as the first non-null of
                            // string, long and double; one with all three null is left out. A
                            // string x named a and a long 5 named b give a Bundle with a = x and b
                            // = 5L, and a later property with a repeated name overwrites the
                            // earlier entry.
                            for (Object item : properties) {
                                UserProperty userProperty = (UserProperty) item;
                                String stringValue = userProperty.stringValue;
                                if (stringValue != null) {
                                    values.putString(userProperty.name, stringValue);
                                } else {
                                    Long longValue = userProperty.longValue;
                                    if (longValue != null) {
                                        values.putLong(userProperty.name, longValue.longValue());
                                    } else {
                                        Double doubleValue = userProperty.doubleValue;
                                        if (doubleValue != null) {
                                            values.putDouble(userProperty.name, doubleValue.doubleValue());
                                        }
                                    }
                                }
                            }
                        }
                        bundle = values;
                        connector.recordActivity();
                    } else {
                        AnalyticsLogger logger = hostComponent.errorLogger;
                        HostComponent.ensureInitialized(logger);
                        logger.error.log("Failed to get user properties; not connected to service", originName, property);
                    }
                } catch (RemoteException e) {
                    AnalyticsLogger logger = hostComponent.errorLogger;
                    HostComponent.ensureInitialized(logger);
                    logger.error.log("Failed to get user properties; remote exception", originName, e);
                } finally {
                    // Delivery sits in finally so the receiver is answered on every path through
                    // the try, success or logged failure.
                    ResultDispatcher dispatcher = hostComponent.dispatcher;
                    HostComponent.ensureNotNull(dispatcher);
                    dispatcher.deliver(receiver, bundle);
                }
                return;
            default:
                AtomicReference atomicReference = (AtomicReference) this.result;
                // wait and notify need the caller to hold the reference's monitor; setting the
                // value and notifying inside this block means a waiting thread wakes only after
                // the value is in place.
                synchronized (atomicReference) {
                    try {
                        PropertyService propertyService = this.connection.service;
                        if (propertyService == null) {
                            AnalyticsLogger logger = ((HostComponent) this.connection.host).errorLogger;
                            HostComponent.ensureInitialized(logger);
                            logger.error.logExtended("(legacy) Failed to get user properties; not connected to service", null, this.origin, this.propertyName);
                            // The reference gets an empty list rather than staying unset.
                            atomicReference.set(Collections.EMPTY_LIST);
                        } else {
                            if (TextUtils.isEmpty(null)) {
                                // The service's list is stored as returned, without the Bundle
                                // conversion of mode 0.
                                atomicReference.set(propertyService.getUserProperties(this.origin, this.propertyName, this.includeInternal, this.listener));
                            } else {
                                atomicReference.set(propertyService.getUserPropertiesForApp(null, this.origin, this.propertyName, this.includeInternal));
                            }
                            this.connection.recordActivity();
                        }
                    } catch (RemoteException e) {
                        AnalyticsLogger logger = ((HostComponent) this.connection.host).errorLogger;
                        HostComponent.ensureInitialized(logger);
                        logger.error.logExtended("(legacy) Failed to get user properties; remote exception", null, this.origin, e);
                        ((AtomicReference) this.result).set(Collections.EMPTY_LIST);
                    } finally {
                        ((AtomicReference) this.result).notify();
                    }
                }
        }
    }
}

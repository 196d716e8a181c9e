/*
 * GmsClient for the client telemetry service. It names the service descriptor and start action,
 * supplies its API features and a minimum APK version, and wraps the returned binder in
 * TelemetryServiceProxy. The options given at construction only shape the request extras sent when
 * binding.
 */
package nemesis;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class TelemetryClient extends GmsClient {

    public final ClientOptions clientOptions;

    public TelemetryClient(Context context, Looper looper, ClientSettings clientConfig, ClientOptions clientOptions, ConnectionCallbacks clientListener, OnConnectionFailedListener clientListener2) {
        // The fixed 270 is passed to GmsClient together with the caller's settings and both
        // connection listeners.
        super(context, looper, 270, clientConfig, clientListener, clientListener2);
        this.clientOptions = clientOptions;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives no interface.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // An in-process implementation is returned as it is; otherwise a new proxy is built over
        // the remote binder with the same descriptor.
        if (localInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) localInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return Features.CLIENT_TELEMETRY;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        ClientOptions clientOptions = this.clientOptions;
        // getClass() here only makes a null clientOptions throw NullPointerException before the
        // bundle is built.
        clientOptions.getClass();
        Bundle bundle = new Bundle();
        String str = clientOptions.api;
        // With api null the bundle goes out empty; with it set, the bundle carries the single key
        // "api".
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}

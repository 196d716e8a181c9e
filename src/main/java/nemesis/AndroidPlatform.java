/*
 * Supplies OkHttp's Platform hooks for Android. The constructor builds a priority-ordered list of
 * TLS socket adapters and keeps only those that report support. configureTlsExtensions and
 * getSelectedProtocol then hand each socket to the first kept adapter whose matchesSocket accepts
 * it, and do nothing or return null when none matches. Certificate chain cleaning prefers the
 * Android trust-manager extensions and otherwise falls back to an index of trust roots. Cleartext
 * permission is decided by the system network security policy.
 */
package nemesis;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class AndroidPlatform extends Platform {

    /**
     * Same test the constructor uses to decide whether the Android10SocketAdapter is included.
     */
    public static final boolean isAndroid10OrLater = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /**
     * Filled once in the constructor and only read afterwards; its order is the priority order the
     * matching loops follow.
     */
    public final ArrayList validProviders;

    public AndroidPlatform() {
        Android10SocketAdapter api29Adapter;
        if (Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            api29Adapter = new Android10SocketAdapter();
        } else {
            api29Adapter = null;
        }
        // Order sets priority: the API 29 adapter comes first on Android 10 and later, and
        // listOfNotNull drops its null on older releases. The deferred Play provider, Conscrypt
        // and BouncyCastle adapters follow.
        List<SocketAdapter> providers = CollectionsKt.listOfNotNull(new SocketAdapter[]{api29Adapter, new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList arrayList = new ArrayList();
        for (SocketAdapter adapter : providers) {
            if (adapter.isSupported()) {
                arrayList.add(adapter);
            }
        }
        this.validProviders = arrayList;
    }

    /**
     * Building X509TrustManagerExtensions can fail with IllegalArgumentException for some trust
     * managers. Only that failure leads to a BasicCertificateChainCleaner over
     * buildTrustRootIndex.
     */
    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        AndroidCertificateChainCleaner cleaner;
        X509TrustManagerExtensions x509TrustManagerExtensions;
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            x509TrustManagerExtensions = null;
        }
        if (x509TrustManagerExtensions != null) {
            cleaner = new AndroidCertificateChainCleaner(x509TrustManager, x509TrustManagerExtensions);
        } else {
            cleaner = null;
        }
        if (cleaner != null) {
            return cleaner;
        }
        return new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager));
    }

    /**
     * protocols must be non-null; a socket that no supported adapter matches is left unconfigured.
     */
    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String str, List list) {
        RuntimeHelpers.checkParameterNotNull(list, "protocols");
        SocketAdapter adapter = null;
        for (Object provider : this.validProviders) {
            if (((SocketAdapter) provider).matchesSocket(sslSocket)) {
                adapter = (SocketAdapter) provider;
                break;
            }
        }
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, str, list);
        }
    }

    /**
     * Returns null when no adapter matches; otherwise returns whatever the matched adapter
     * reports.
     */
    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter adapter = null;
        for (Object provider : this.validProviders) {
            if (((SocketAdapter) provider).matchesSocket(sslSocket)) {
                adapter = (SocketAdapter) provider;
                break;
            }
        }
        if (adapter != null) {
            return adapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    /**
     * hostname must be non-null; the answer comes from the per-process NetworkSecurityPolicy
     * instance.
     */
    @Override
    public final boolean isCleartextTrafficPermitted(String str) {
        RuntimeHelpers.checkParameterNotNull(str, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }
}

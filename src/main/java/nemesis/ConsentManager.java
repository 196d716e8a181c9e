package nemesis;

import android.os.Bundle;

/** Keeps the consent the app gives to the measurement service: its settings, where they came from, and when. */
public final class ConsentManager {
    public final HostComponent host;
    public Bundle consent;
    public int source;
    public long timestamp;

    public ConsentManager(HostComponent host) {
        this.host = host;
    }

    /** A consent is taken unless a newer one is already held. */
    public synchronized void applyConsent(Bundle settings, int source, long timestamp) {
        if (consent != null && this.timestamp > timestamp) {
            return;
        }
        this.consent = new Bundle(settings);
        this.source = source;
        this.timestamp = timestamp;
    }
}

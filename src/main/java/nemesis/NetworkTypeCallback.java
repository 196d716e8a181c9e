package nemesis;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Tells a 5G connection on an LTE core (NSA) from plain LTE through the display info (Android 12+). */
public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final ViewHolderUpdater observer;

    public NetworkTypeCallback(ViewHolderUpdater observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        boolean nsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        ViewHolderUpdater.setNetworkType(observer, nsa ? 10 : 5);
    }
}

package nemesis;

import android.widget.CompoundButton;

/** The settings switches: 0 wifi, 1 airplane mode; saved, and the status bar follows. */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PhoneOverlay overlay;
    public final int kind;

    public SettingToggleListener(PhoneOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        String key = kind == 0 ? PhoneOverlay.KEY_WIFI_ON : PhoneOverlay.KEY_AIRPLANE;
        overlay.prefs.edit().putBoolean(key, checked).apply();
        overlay.updateClock();
    }
}

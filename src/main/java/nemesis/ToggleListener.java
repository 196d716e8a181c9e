package nemesis;

import android.widget.CompoundButton;

import com.fenviza.game.gui.MenuApk;

/** The game settings menu's switches (MenuApk): kind picks the setting that the switch turns on or off. */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MenuApk menu;
    public final int kind;

    public ToggleListener(MenuApk menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                MenuApk.onAimPcToggled(menu, button, checked);
                return;
            case 1:
                MenuApk.onInterativeToggled(menu, button, checked);
                return;
            case 2:
                MenuApk.onSensiToggled(menu, button, checked);
                return;
            case 3:
                MenuApk.onTunagemToggled(menu, button, checked);
                return;
            case 4:
                MenuApk.onJblToggled(menu, button, checked);
                return;
            case 5:
                MenuApk.onChatTimeToggled(menu, button, checked);
                return;
            case 6:
                MenuApk.onChatKillToggled(menu, button, checked);
                return;
            case 7:
                MenuApk.onBulletTracesToggled(menu, button, checked);
                return;
            case 8:
                MenuApk.onBulletTracesNoDamageToggled(menu, button, checked);
                return;
            case 9:
                MenuApk.onBulletTraceFullToggled(menu, button, checked);
                return;
            case 10:
                MenuApk.onDamageInformeToggled(menu, button, checked);
                return;
            case 11:
                MenuApk.onChatBubbleToggled(menu, button, checked);
                return;
            case 12:
                MenuApk.onBatteryInfoToggled(menu, button, checked);
                return;
            case 13:
                MenuApk.onBinderToggled(menu, button, checked);
                return;
            case 14:
                MenuApk.onTitleSprintBarToggled(menu, button, checked);
                return;
            default:
                MenuApk.onToggleHitMarkerToggled(menu, button, checked);
                return;
        }
    }
}

/*
 * Routes one boolean to one of three handlers chosen by kind: 1 updates a controller's playing
 * flag, 0 drives the launcher home screen, and any other value shows an overlay toast. The target
 * is cast to the type the chosen handler expects, so kind and target must be passed as a matching
 * pair or the cast throws ClassCastException.
 */
package com.fenviza.launcher;

import android.widget.Toast;

import java.util.List;

import nemesis.ControllerRef;
import nemesis.FlagChangedEvent;
import nemesis.PhoneOverlay;
import nemesis.PlayerHolder;
import nemesis.PrefStore;
import nemesis.SdkInfo;
import nemesis.StringDecoder;

public final class MainRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final boolean flag;
    public MainRunnable(Object target, boolean flag, int kind) {
		this.kind = kind;
    	this.target = target;
        this.flag = flag;}
    
	@Override
	public final void run() {
		switch (this.kind) {
		case 1:
			{
	            this.runController(target, flag);
			}
			break;
		default:
			{
	            this.runOverlay(target, flag);
			}
			break;
		case 0:
			{
	            this.runHome(target, flag);
			}
			break;
		}
	}
	
/**
 * With flag true, saves the current state, marks home ready and reloads it; otherwise a setting of
 * 0 only saves the state, and any other setting opens a server entry or falls back to the default
 * launch.
 */
private void runHome(Object target,boolean flag) {
	MainHome home = (MainHome)target;
    boolean debug = MainHome.debugMode;
        if (flag) {
			int n = home.currentState();
			PrefStore.saveInt(home, StringDecoder.e("", ""), n);
            Toast.makeText(home, StringDecoder.e("", ""), Toast.LENGTH_SHORT).show();
            home.ready = true;
            home.resetView();
            home.reload();
        } else if (home.getSetting(StringDecoder.e("", ""), StringDecoder.e("", ""), 0) == 0) {
			int n = home.currentState();
			PrefStore.saveInt(home, StringDecoder.e("", ""), n);
            Toast.makeText(home, StringDecoder.e("", ""), Toast.LENGTH_SHORT).show();
        } else {
            ServerEntry file = null;
            List<ServerEntry> downloadList = home.servers;
            if (downloadList != null && !downloadList.isEmpty()) {
                // An out-of-range selection, such as -1 or an index at or past the list size,
                // falls back to the first entry instead of failing.
                int n = home.getSelectedIndex();
                if (n >= 0 && n < downloadList.size()) {
                    file = downloadList.get(n);
                } else {
                    file = downloadList.get(0);
                }
            }

            // A null or unconnected entry, including the case of an empty or null server list,
            // goes to launchDefault.
            if (file != null && file.connected) {
                String fileName = file.path;
                home.openEntry(StringDecoder.e("", ""), fileName, true, new MainHomeActionTask(home, 12));
            } else {
                home.launchDefault();
            }
        }
}

private void runController(Object target, boolean flag){
	ControllerRef controller = (ControllerRef)target;
	boolean isPlaying = flag;
	PlayerHolder player = controller.holder;
	int version = SdkInfo.version;
    // The event is sent only when the flag actually changes, so repeated calls with the same value
    // send nothing.
    if (player.core.currentFlag != isPlaying) {
        player.core.currentFlag = isPlaying;
        player.core.events.send(23, new FlagChangedEvent(isPlaying));
    }
}

private void runOverlay(Object target,boolean flag) {
	PhoneOverlay overlay = (PhoneOverlay)target;
    overlay.showToast(flag ? StringDecoder.e("", "") : StringDecoder.e("", ""));

    // The last photo is refreshed only for a true flag; a false flag just shows the other message.
    if (flag) {
        overlay.refreshLastPhoto();
    }

}

}

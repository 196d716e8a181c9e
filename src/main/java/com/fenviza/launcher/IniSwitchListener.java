/*
 * Persists a settings switch into an ini file: on each change it opens the file at the settings'
 * first path, sets the configured section and key to "1" when checked or "0" otherwise, and stores
 * it. A failure is only logged with the key and the exception message, and the switch stays as the
 * user left it.
 */
package com.fenviza.launcher;

import android.util.Log;
import android.widget.CompoundButton;

import java.io.File;

import nemesis.StringDecoder;
import nemesis.Strings;

import org.ini4j.Wini;

/**
 * Listener dos switches da tela de configurações: grava o valor (1 ou 0) no
 * arquivo ini.
 */
public final class IniSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainSettings settings;
    public final String section, key;

    public IniSwitchListener(MainSettings settings, String section, String key) {
        this.settings = settings; this.section = section; this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String section = this.section, key = this.key;
        // The file is read again on every change, so other keys written since the last toggle are
        // kept when storing.
        File file = new File(this.settings.paths[0]);
        try {
            Wini wini = new Wini(file);
            wini.put(section, key, String.valueOf(isChecked ? 1 : 0));
            wini.store();
        } catch (Exception e) {
            String tag = StringDecoder.decode("", "");
            StringBuilder builder = new StringBuilder();
            Strings.appendDecoded("", "", builder, key);
            Log.e(tag, builder.append(StringDecoder.decode("", "")).append(e.getMessage()).toString());
        }
    }
}

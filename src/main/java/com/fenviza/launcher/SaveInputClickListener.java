/*
 * Click handler for a dialog's save button. It trims the text field and rejects blank input with a
 * toast, leaving the dialog open. Otherwise it stores the value under the preference key, sets or
 * clears a second boolean key according to the checkbox, dismisses the dialog and runs the
 * optional callback. The callback comes last, after the edit has been applied, so it can read the
 * new value from the same SharedPreferences instance.
 */
package com.fenviza.launcher;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import nemesis.StringDecoder;

/** Valida o texto, persiste a chave (+flag) e roda o callback. */
public final class SaveInputClickListener implements View.OnClickListener {
    public final MainHome homeRef;
    public final EditText input;
    public final String prefKey;
    public final SharedPreferences prefs;
    public final CheckBox checkAlways;
    public final String askFlagKey;
    public final AlertDialog dialog;
    public final Runnable onSaved;

    public SaveInputClickListener(MainHome home, EditText input, String prefKey, SharedPreferences prefs,
                                  CheckBox checkAlways, String askFlagKey, AlertDialog dialog,
                                  Runnable onSaved) {
        this.homeRef = home;
        this.input = input;
        this.prefKey = prefKey;
        this.prefs = prefs;
        this.checkAlways = checkAlways;
        this.askFlagKey = askFlagKey;
        this.dialog = dialog;
        this.onSaved = onSaved;
    }

    @Override public final void onClick(View v) {
        // leitura do flag estático de MainHome; o valor não é usado
        boolean statusFlag = MainHome.statusFlag;
        // Trimming makes whitespace-only input count as empty.
        String value = input.getText().toString().trim();
        if (value.isEmpty()) {
            Toast.makeText(homeRef, StringDecoder.e("", ""), Toast.LENGTH_SHORT).show();
            // Returning early keeps the dialog open so the entry can be corrected.
            return;
        }
        // With a null key nothing is written, yet the dialog still closes and the callback still
        // runs.
        if (prefKey != null) {
            SharedPreferences.Editor ed = prefs.edit().putString(prefKey, value);
            if (checkAlways.isChecked()) ed.remove(askFlagKey); // marcado → remove a flag; desmarcado → grava a flag
            else ed.putBoolean(askFlagKey, true);
            // The string and the flag change share one editor, so they are applied together.
            ed.apply();
        }
        dialog.dismiss();
        if (onSaved != null) {
            onSaved.run();
        }
    }
}

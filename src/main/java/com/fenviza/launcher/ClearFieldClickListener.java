/*
 * Click handler that forgets one saved preference entry and resets its input row. It deletes the
 * key from the shared preferences when a key was given, blanks the text field, hides the container
 * and shows a short toast on the home activity.
 */
package com.fenviza.launcher;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import nemesis.StringDecoder;

/** Remove a chave salva, zera o campo e esconde o bloco. */
public final class ClearFieldClickListener implements View.OnClickListener {
    public final MainHome homeRef;
    public final String prefKey;
    public final SharedPreferences prefs;
    public final EditText input;
    public final LinearLayout container;

    public ClearFieldClickListener(MainHome home, String prefKey, SharedPreferences prefs,
                                   EditText input, LinearLayout container) {
        this.homeRef = home;
        this.prefKey = prefKey;
        this.prefs = prefs;
        this.input = input;
        this.container = container;
    }

    @Override public final void onClick(View v) {
        // leitura do flag estático de MainHome; o valor não é usado
        boolean statusFlag = MainHome.statusFlag;
        // A null key skips only the removal; the field is still cleared and hidden. apply() writes
        // to disk asynchronously, so the toast can appear before the change is persisted.
        if (prefKey != null) prefs.edit().remove(prefKey).apply();
        input.setText("");
        container.setVisibility(View.GONE);
        Toast.makeText(homeRef, StringDecoder.e("", ""), Toast.LENGTH_SHORT).show();
    }
}

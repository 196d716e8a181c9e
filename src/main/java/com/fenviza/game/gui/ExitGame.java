/*
 * Constructing this object is what opens the confirmation dialog, with decoded texts, a colour
 * value and a DialogActionListener created with 17. iniciar only prints a decoded message to
 * standard output.
 */
package com.fenviza.game.gui;

import android.app.Activity;

import nemesis.DialogActionListener;
import nemesis.StringDecoder;

public class ExitGame {
    private final Activity mActivity;

    public ExitGame(Activity activity) {
        this.mActivity = activity;
        BrpDialog.confirm(
                activity,
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),
                StringDecoder.decode("",""),0xffff4d4f,
                new DialogActionListener(17),
                StringDecoder.decode("",""), null, false
        );
    }

    public void iniciar() {
        System.out.println(StringDecoder.decode("",""));
    }
}

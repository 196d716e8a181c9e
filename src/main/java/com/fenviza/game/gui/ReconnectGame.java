/*
 * Creating the object at once shows a confirm dialog through BrpDialog, with a green accent and a
 * DialogActionListener(18) handling its actions; no other method exists, so the dialog is all the
 * class does.
 */
package com.fenviza.game.gui;

import android.app.Activity;

import nemesis.DialogActionListener;
import nemesis.StringDecoder;

/**
 * Mostra o diálogo de reconexão assim que é criado.
 */
public class ReconnectGame {

    private final Activity mActivity;

    public ReconnectGame(Activity activity) {
        mActivity = activity;
        BrpDialog.confirm(
                activity,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                0xFF0CDE3B,
                new DialogActionListener(18),
                StringDecoder.decode("", ""),
                null,
                false);
    }
}

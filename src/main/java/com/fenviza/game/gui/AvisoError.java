/*
 * Creates its dialog via BrpDialog.create with the same argument layout as AvisoAim: the hosting
 * activity, four decoded strings, a fixed integer, three nulls and true.
 */
package com.fenviza.game.gui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import nemesis.StringDecoder;

public class AvisoError extends DialogFragment{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return BrpDialog.create(getActivity(), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("",
                ""), StringDecoder.decode("", ""), -11885569, null, null, null, true);
    }
}

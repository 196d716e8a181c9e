/*
 * Builds a fixed dialog through BrpDialog.create from decoded texts, an ARGB colour constant,
 * three null arguments and true as the last argument.
 */
package com.fenviza.game.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.fenviza.game.gui.BrpDialog;

import nemesis.StringDecoder;

public class NotificationDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Android calls onCreateDialog while the fragment is attached, so getActivity() returns
        // its host here.
        return BrpDialog.create(
                getActivity(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                0xFF4AA3FF,
                null,
                null,
                null,
                true
        );
    }
}

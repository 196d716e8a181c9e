package com.fenviza.game.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.jalnozo.devtech.NvEventQueueActivity;

import nemesis.SettingsClickListener;
import nemesis.StringDecoder;

/**
 * The in-game client settings' common page: its primary button opens the engine's controls
 * settings, its secondary button closes the page (SettingsClickListener kinds 0 and 1).
 */
public class DialogClientSettingsCommonFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        LinearLayout root = new LinearLayout(requireActivity());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        Button secondary = new Button(requireActivity());
        secondary.setText(StringDecoder.decode("", ""));
        secondary.setOnClickListener(new SettingsClickListener(this, 1));
        root.addView(secondary);
        Button primary = new Button(requireActivity());
        primary.setText(StringDecoder.decode("", ""));
        primary.setOnClickListener(new SettingsClickListener(this, 0));
        root.addView(primary);
        dialog.setContentView(root);
        return dialog;
    }

    public static void onPrimaryButtonClick(DialogClientSettingsCommonFragment fragment, View view) {
        if (fragment.getActivity() instanceof NvEventQueueActivity) {
            ((NvEventQueueActivity) fragment.getActivity()).showControlsConfig();
        }
        fragment.dismissAllowingStateLoss();
    }

    public static void onSecondaryButtonClick(DialogClientSettingsCommonFragment fragment, View view) {
        fragment.dismissAllowingStateLoss();
    }
}

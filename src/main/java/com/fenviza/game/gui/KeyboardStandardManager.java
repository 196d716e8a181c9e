package com.fenviza.game.gui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The device's standard keyboard over the game: shown for the field that takes the text. */
public final class KeyboardStandardManager {

    /** Posted once the field is on screen: it takes the focus and the standard keyboard opens for it. */
    public static void showFor(KeyboardStandardManager manager, View view) {
        view.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}

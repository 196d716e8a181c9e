package com.fenviza.launcher;

import android.widget.EditText;

import nemesis.ChatPanel;
import nemesis.ClickHandler;
import nemesis.StringDecoder;

/** An input dialog's confirm button. 29: the chat app's new conversation with the number typed. */
public final class InputAction implements ClickHandler {
    public final int kind;
    public final ChatPanel panel;
    public final EditText input;

    public InputAction(int kind, ChatPanel panel, EditText input) {
        this.kind = kind;
        this.panel = panel;
        this.input = input;
    }

    @Override
    public void onClick() {
        String number = input.getText().toString().trim();
        if (number.isEmpty()) {
            panel.showError(StringDecoder.decode("", ""));
            return;
        }
        panel.openChat(number);
    }
}

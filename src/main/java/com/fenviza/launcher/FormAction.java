package com.fenviza.launcher;

import android.widget.EditText;

import nemesis.ChatPanel;
import nemesis.ClickHandler;
import nemesis.StringDecoder;

/** A form dialog's confirm button. 16: the chat app's new group, named in the form, in the chosen colour. */
public final class FormAction implements ClickHandler {
    public final ChatPanel panel;
    public final EditText input;
    public final int[] selected;
    public final int kind;

    public FormAction(ChatPanel panel, EditText input, int[] selected, int kind) {
        this.panel = panel;
        this.input = input;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        String name = input.getText().toString().trim();
        if (name.isEmpty()) {
            panel.showError(StringDecoder.decode("", ""));
            return;
        }
        panel.sendCommand(StringDecoder.decode("", "") + selected[0] + " " + name);
        panel.showChatList();
    }
}

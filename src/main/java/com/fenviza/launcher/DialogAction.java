package com.fenviza.launcher;

import nemesis.CharEditorPopup;
import nemesis.ClickHandler;

/** A dialog button's action; kind 7 leaves the character editor once the player confirms. */
public final class DialogAction implements ClickHandler {
    public final Object target;
    public final int kind;

    public DialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick() {
        ((CharEditorPopup) this.target).hide(true);
    }
}

package nemesis;

import android.view.View;

/** The character editor's clicks that need no editor: 0 keeps clicks from going through to the game, 1 sends its command. */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1) {
            CharEditorPopup.runCommand(StringCipher.decode("", ""));
        }
    }
}

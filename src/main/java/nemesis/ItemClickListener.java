package nemesis;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Clicks on a list item. Character editor (its own constructor): selects option {@code index}. Else by kind:
 * 0 the bank's PIX form sends the transfer, 1 the key-binding panel picks the binding to change, 2 the music
 * app's heart likes or unlikes a track.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final Object view;
    public final int index;
    public final int kind;

    public ItemClickListener(CharEditorPopup popup, int index, int kind) {
        this.owner = popup;
        this.item = null;
        this.view = null;
        this.index = index;
        this.kind = kind;
    }

    public ItemClickListener(Object owner, Object item, Object view, int kind) {
        this.owner = owner;
        this.item = item;
        this.view = view;
        this.index = -1;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        if (this.owner instanceof CharEditorPopup) {
            CharEditorPopup popup = (CharEditorPopup) this.owner;
            popup.selectedIndex = this.index;
            popup.rebuild();
            popup.focusCurrentItem();
            return;
        }
        switch (this.kind) {
            case 0: {
                PaymentPanel panel = (PaymentPanel) this.owner;
                String key = ((EditText) this.item).getText().toString().trim();
                String amountText = ((EditText) this.view).getText().toString().trim();
                int amount;
                try {
                    amount = Integer.parseInt(amountText);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (key.isEmpty() || amount <= 0) {
                    panel.showMessage(StringDecoder.decode("", ""));
                    return;
                }
                if (amount > panel.balance) {
                    panel.showMessage(StringDecoder.decode("", ""));
                    return;
                }
                panel.hideKeyboard();
                panel.sendCommand(StringDecoder.decode("", "") + key + " " + amount);
                panel.showBalancePage();
                return;
            }
            case 1: {
                SettingsPanel panel = (SettingsPanel) this.owner;
                TextView valueView = (TextView) this.view;
                panel.clearSelection();
                panel.selectedItem = (ConfigItem) this.item;
                panel.selectedView = valueView;
                // Waits for the key that takes the binding
                valueView.setText(StringDecoder.decode("", ""));
                valueView.setTextColor(0xFF8CF0A0);
                return;
            }
            default: {
                MusicPanel panel = (MusicPanel) this.owner;
                String id = ((ServerRecord) this.item).id;
                boolean liked = !panel.likedIds.contains(id);
                if (liked) {
                    panel.likedIds.add(id);
                } else {
                    panel.likedIds.remove(id);
                }
                MusicPanel.setLikedIcon((ImageView) this.view, liked);
                return;
            }
        }
    }
}

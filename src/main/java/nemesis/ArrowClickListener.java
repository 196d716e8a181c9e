package nemesis;

import android.view.View;

import com.fenviza.launcher.TypedRunnable;

/**
 * The character editor's arrows: steps the option's value (wrapping round) and sends the new value to the game a
 * moment later, so that quick presses send only the last one.
 */
public final class ArrowClickListener implements View.OnClickListener {
    public final CharEditorPopup popup;
    public final int index;
    public final EditorOption item;
    public final int direction;

    public ArrowClickListener(CharEditorPopup popup, int index, EditorOption item, int direction) {
        this.popup = popup;
        this.index = index;
        this.item = item;
        this.direction = direction;
    }

    @Override
    public final void onClick(View view) {
        CharEditorPopup popup = this.popup;
        EditorOption item = this.item;
        int size = item.values.size();
        if (size == 0) return;
        item.valueIndex = ((item.valueIndex + this.direction) % size + size) % size;
        popup.selectedIndex = this.index;
        Runnable pending = (Runnable) popup.pendingRunnables.get(item.id);
        if (pending != null) popup.handler.removeCallbacks(pending);
        Runnable send = new TypedRunnable(10, popup, new PendingItem(item.id, String.valueOf(item.valueIndex)));
        popup.pendingRunnables.put(item.id, send);
        popup.handler.postDelayed(send, 150L);
        popup.rebuild();
        popup.focusCurrentItem();
    }
}

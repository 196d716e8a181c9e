package nemesis;

import android.view.View;
import android.view.ViewGroup;

/** Takes a passing notice off the chat app once its time is up. */
public final class DismissTask implements Runnable {
    public final ChatPanel panel;
    public final View view;

    public DismissTask(ChatPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public final void run() {
        if (panel.dismissTask == this) panel.dismissTask = null;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}

/*
 * Runs one UI action on a ChatPanel, picked by actionId: clearing caller details and hiding the
 * call overlay, sending a command, handling the video toggle, building a retry screen after
 * failure, or scrolling messages down. Command and message texts come from StringDecoder; this
 * task only orders the panel calls.
 */
package nemesis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import br.com.playfivecity.game.R;

public final class PanelActionTask implements Runnable {

    public final ChatPanel panel;
    public final int actionId;

    public PanelActionTask(ChatPanel panel, int actionId) {
        this.panel = panel;
        this.actionId = actionId;
    }

    @Override
    public void run() {
        switch (actionId) {
            case 0:
                // Sends the command first, then blanks caller name and status before hiding the
                // overlay.
                panel.sendCommand(StringDecoder.decode("", ""));
                panel.callerName = "";
                panel.callerStatus = "";
                panel.hideCallOverlay();
                break;
            case 1:
                panel.sendCommand(StringDecoder.decode("", ""));
                break;
            case 2:
                // With video on, one command is sent; with it off and no camera surface, only an
                // error is shown; otherwise a command is sent and then a message shown.
                if (panel.videoOn) {
                    panel.sendCommand(StringDecoder.decode("", ""));
                } else {
                    if (panel.cameraSurface == null) {
                        panel.showError(StringDecoder.decode("", ""));
                    } else {
                        panel.sendCommand(StringDecoder.decode("", ""));
                        panel.showError(StringDecoder.decode("", ""));
                    }
                }
                break;
            case 3:
                // Nothing happens unless the panel is in the FAILED state.
                if (panel.screenState == ChatPanelState.FAILED) {
                    panel.refreshOverlays();
                    FrameLayout container = panel.container;
                    container.setBackground(new PanelBackground());
                    // Builds the empty-state group from a colour value, two texts and the alert
                    // icon; the retry button is added into it below.
                    ViewGroup emptyState = panel.buildEmptyState(-2522581, StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.cel_ic_alerta);
                    View retryButton = panel.createActionButton(StringDecoder.decode("", ""));
                    // Retry clicks go to a RecordingClickListener with action 1 on the same panel.
                    retryButton.setOnClickListener(new RecordingClickListener(panel, 1));
                    // The cast needs the button's layout params to be LinearLayout params; the 16
                    // dp top margin is set on them before the button is added.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) retryButton.getLayoutParams();
                    params.topMargin = UiUtils.dpToPx(16f, panel.activity);
                    emptyState.addView(retryButton);
                    container.addView(emptyState);
                }
                break;
            default:
                // Any id above 3 scrolls the message view to its bottom.
                panel.messageScroll.fullScroll(View.FOCUS_DOWN);
                break;
        }
    }
}

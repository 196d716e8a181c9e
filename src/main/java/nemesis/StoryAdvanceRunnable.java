package nemesis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenviza.launcher.UpdateCheckTask;

import java.util.List;

/**
 * Shows the story at {@code index[0]} (each story is {caption, question, text}): the segments before it full,
 * its own filling over its time, after which the next one comes; past the last one the stories close.
 */
public final class StoryAdvanceRunnable implements Runnable {
    public final ChatPanel panel;
    public final int[] index;
    public final List stories;
    public final FrameLayout overlay;
    public final TextView caption;
    public final TextView questionLabel;
    public final TextView title;
    public final View[] fills;
    public final Runnable[] advance;

    public StoryAdvanceRunnable(ChatPanel panel, int[] index, List stories, FrameLayout overlay, TextView caption,
                                TextView questionLabel, TextView title, View[] fills, Runnable[] advance) {
        this.panel = panel;
        this.index = index;
        this.stories = stories;
        this.overlay = overlay;
        this.caption = caption;
        this.questionLabel = questionLabel;
        this.title = title;
        this.fills = fills;
        this.advance = advance;
    }

    @Override
    public final void run() {
        int current = index[0];
        if (current < 0 || current >= stories.size() || panel.loaderOverlay != overlay) {
            if (panel.loaderOverlay == overlay) panel.cancelAnimation();
            return;
        }
        String[] story = (String[]) stories.get(current);
        caption.setText(story.length > 0 ? story[0] : "");
        questionLabel.setText(story.length > 1 ? story[1] : "");
        title.setText(story.length > 2 ? story[2] : "");
        overlay.setBackgroundColor(ChatPanel.colorFor(current));
        for (int i = 0; i < fills.length; i++) {
            ViewGroup.LayoutParams params = fills[i].getLayoutParams();
            params.width = i < current ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            fills[i].setLayoutParams(params);
        }
        View track = (View) fills[current].getParent();
        // Waits for the track's width, then fills it
        track.post(new UpdateCheckTask(panel, track, fills[current], index, advance));
    }
}

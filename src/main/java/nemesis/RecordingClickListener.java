/*
 * Handles clicks for a ChatPanel, and the action value fixed at construction picks the behaviour.
 * Actions 0, 2 and 5 build input views and show them with PopupUi.showViewDialog, with null as the
 * first button's handler and an action object as the second. Action 1 toggles a call, and actions
 * 3 and 4 stop and release the panel's MediaRecorder and then either discard or send the
 * recording. Any other value shows the chat list. Actions 3 and 4 read and clear state on the
 * shared ChatPanel, so they depend on recorder, recordFile and recordStart already describing the
 * current recording.
 */
package nemesis;

import android.graphics.Color;
import android.media.MediaRecorder;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenviza.launcher.DispatchTask;
import com.fenviza.launcher.FormAction;
import com.fenviza.launcher.InputAction;

import java.io.File;

public final class RecordingClickListener implements View.OnClickListener {
    public final int action;
    public final ChatPanel dialog;

    public RecordingClickListener(ChatPanel dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        String str = "";
        ChatPanel dialog = this.dialog;
        switch (action) {
            case 0:
                // The one-element array lets the swatch listeners and the FormAction share the
                // selected colour index by reference. It starts at 0, which matches the only ring
                // made visible below.
                final int[] selected = new int[]{0};
                LinearLayout form = new LinearLayout(dialog.activity);
                form.setOrientation(LinearLayout.VERTICAL);
                EditText nameInput = new EditText(dialog.activity);
                nameInput.setHint(StringDecoder.decode("", ""));
                nameInput.setHintTextColor(-9537678);
                nameInput.setTextColor(-1183250);
                nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                form.addView(nameInput);
                TextView caption = dialog.captionView(StringDecoder.decode("", ""));
                LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                captionParams.topMargin = UiUtils.dpToPx(10.0f, dialog.activity);
                form.addView(caption, captionParams);
                LinearLayout colorRow = new LinearLayout(dialog.activity);
                colorRow.setOrientation(LinearLayout.HORIZONTAL);
                colorRow.setPadding(0, UiUtils.dpToPx(5.0f, dialog.activity), 0, UiUtils.dpToPx(2.0f, dialog.activity));
                int[] colors = ChatPanel.avatarColors;
                // Each colour gets one ring, and each ColorSwatchListener receives the shared
                // selected array, its own index and the full ring array.
                final View[] rings = new View[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    FrameLayout swatch = new FrameLayout(dialog.activity);
                    View dot = new View(dialog.activity);
                    // The loop count comes from avatarColors, but the dot colour comes from
                    // colorFor(i). Both must cover the same indexes.
                    dot.setBackground(new ColorDotDrawable(ChatPanel.colorFor(i)));
                    swatch.addView(dot, new FrameLayout.LayoutParams(UiUtils.dpToPx(17.0f, dialog.activity), UiUtils.dpToPx(17.0f, dialog.activity), Gravity.CENTER));
                    View ring = new View(dialog.activity);
                    ring.setBackground(dialog.circleBackground());
                    // Only swatch 0 starts with its ring visible: 0 is View.VISIBLE and 4 is
                    // View.INVISIBLE.
                    ring.setVisibility(i == 0 ? 0 : 4);
                    swatch.addView(ring, new FrameLayout.LayoutParams(UiUtils.dpToPx(23.0f, dialog.activity), UiUtils.dpToPx(23.0f, dialog.activity), Gravity.CENTER));
                    rings[i] = ring;
                    swatch.setOnClickListener(new ColorSwatchListener(selected, i, rings, 5));
                    colorRow.addView(swatch, new LinearLayout.LayoutParams(UiUtils.dpToPx(25.0f, dialog.activity), UiUtils.dpToPx(25.0f, dialog.activity)));
                }
                // The colour row scrolls horizontally, so a longer avatarColors list still fits
                // the dialog width.
                HorizontalScrollView scrollView = new HorizontalScrollView(dialog.activity);
                scrollView.setHorizontalScrollBarEnabled(false);
                scrollView.addView(colorRow);
                form.addView(scrollView);
                // FormAction is given the name field and the selected array rather than their
                // current values, so it reads them when the button is pressed.
                PopupUi.showViewDialog(dialog.activity, dialog.container, StringDecoder.decode("", ""), form, new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")}, new ClickHandler[]{null, new FormAction(dialog, nameInput, selected, 16)});
                return;
            case 1:
                dialog.toggleCall();
                return;
            case 2:
                EditText input = new EditText(dialog.activity);
                input.setHint(StringDecoder.decode(str, ""));
                input.setHintTextColor(-7829368);
                input.setTextColor(Color.WHITE);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                // InputAction gets the number field itself, so the typed text is read on confirm.
                PopupUi.showViewDialog(dialog.activity, dialog.container, StringDecoder.decode(str, ""), input, new String[]{StringDecoder.decode(str, ""), StringDecoder.decode(str, "")}, new ClickHandler[]{null, new InputAction(29, dialog, input)});
                return;
            case 3:
                dialog.hideKeyboard();
                MediaRecorder mediaRecorder = dialog.recorder;
                if (mediaRecorder != null) {
                    // stop can throw, for example when the recorder never reached the recording
                    // state. Errors are swallowed so release and cleanup still run.
                    try {
                        mediaRecorder.stop();
                    } catch (Throwable unused) {
                    }
                    try {
                        dialog.recorder.release();
                    } catch (Throwable unused) {
                    }
                    // Clearing the field lets later actions see that no recorder is active.
                    dialog.recorder = null;
                }
                // Cancel path: after stopping, the recorded file is deleted and nothing is sent.
                File file = dialog.recordFile;
                if (file != null) {
                    try {
                        file.delete();
                    } catch (Throwable unused) {
                    }
                }
                return;
            case 4:
                // Elapsed whole seconds since recordStart, truncated, taken before stopping. For
                // example, 1,800 ms gives 1 and 900 ms gives 0.
                int currentTimeMillis = (int) ((System.currentTimeMillis() - dialog.recordStart) / 1000);
                dialog.hideKeyboard();
                MediaRecorder mediaRecorder2 = dialog.recorder;
                if (mediaRecorder2 != null) {
                    try {
                        mediaRecorder2.stop();
                    } catch (Throwable unused) {
                    }
                    try {
                        dialog.recorder.release();
                    } catch (Throwable unused) {
                    }
                    dialog.recorder = null;
                }
                // The recording is sent only if it lasted at least one second and its file still
                // exists. The condition also reassigns file from recordFile.
                if (currentTimeMillis >= 1 && (file = dialog.recordFile) != null && file.exists()) {
                    File file2 = dialog.recordFile;
                    String recordedPath = dialog.recordedPath;
                    dialog.showError(StringDecoder.decode("", ""));
                    // The file, recordedPath and duration in seconds go to a DispatchTask on a new
                    // thread, so the click handler returns at once.
                    new Thread(new DispatchTask(dialog, file2, recordedPath, currentTimeMillis)).start();
                    return;
                }
                // A recording that is too short or missing shows an error, and the file is deleted
                // if the field is set.
                dialog.showError(StringDecoder.decode("", ""));
                file = dialog.recordFile;
                if (file != null) {
                    file.delete();
                    return;
                }
                return;
            case 5:
                ScrollView scroll = new ScrollView(dialog.activity);
                // buildForm receives the panel's current userLabel and colorIndex, with false and
                // null for its last two arguments.
                scroll.addView(dialog.buildForm(StringDecoder.decode("", ""), dialog.userLabel, dialog.colorIndex, false, null));
                PopupUi.showViewDialog(dialog.activity, dialog.container, null, scroll, new String[]{StringDecoder.decode(str, ""), StringDecoder.decode(str, "")}, new ClickHandler[]{null, new OptionListener(dialog, 3)});
                return;
            default:
                // Any action outside 0 to 5 shows the chat list.
                dialog.showChatList();
                return;
        }
    }
}

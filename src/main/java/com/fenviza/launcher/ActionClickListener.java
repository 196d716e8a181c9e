/*
 * Handles clicks for many unrelated UI actions in one listener. The integer type given at
 * construction picks the action, and target is cast to the class that action expects. The actions
 * dismiss popups and dialogs, send chat text or commands through NvEventQueueActivity, toggle
 * password masking and hide HUD pieces. Another adds the user's message and a placeholder reply to
 * a feedback list, then starts a background thread. The default opens either the controls config
 * or HudEditorActivity. A type that does not match the target's class throws ClassCastException on
 * the first click, not when the listener is constructed.
 */
package com.fenviza.launcher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenviza.game.core.GAMESA;
import com.fenviza.game.gui.HudButton.HudEditorActivity;
import com.fenviza.game.gui.ItemBotao;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.File;
import java.util.ArrayList;

import nemesis.DropdownEndIcon;
import nemesis.AppInfo;
import nemesis.CharEditorPopup;
import nemesis.CommandData;
import nemesis.ControlsHolder;
import nemesis.Disposable;
import nemesis.FailingAction;
import nemesis.FeedbackOverlay;
import nemesis.HideRunnable;
import nemesis.HudOverlay;
import nemesis.LayoutFactory;
import nemesis.OneShotSender;
import nemesis.PasswordToggleDelegate;
import nemesis.Presenter;
import nemesis.ReportItem;
import nemesis.SendOnceHolder;
import nemesis.StringDecoder;
import nemesis.UiUtils;

public final class ActionClickListener implements View.OnClickListener {
    // Selects the action performed on click; the target's type depends on it.
    public final int type;
    /**
     * The object the selected case acts on; its runtime class must match the class that case casts
     * to.
     */
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * This constructor always selects case 5 and stores only the command data; the popup argument
     * is not kept.
     */
    public ActionClickListener(CharEditorPopup popup, CommandData data) {
        this.type = 5;
        this.target = data;
    }

    @Override
    public final void onClick(View view) {
        // Only the default branch writes this; it stays 0 unless the settings read succeeds.
        int hudSetting = 0;
        switch (type) {
            case 0: {
                PopupWindow popup = (PopupWindow) target;
                popup.dismiss();
                return;
            }
            case 1: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                return;
            }
            case 2: {
                AlertDialog dialog = (AlertDialog) target;
                dialog.dismiss();
                return;
            }
            case 3: {
                FeedbackOverlay host = (FeedbackOverlay) target;
                ArrayList replies = host.items;
                // While collapsed is true the click does nothing; it is set below once a message
                // is submitted, so further clicks are ignored until other code clears it.
                if (!host.collapsed) {
                    EditText field = host.inputField;
                    if (field != null) {
                        String text = field.getText().toString().trim();
                        // Input that is only whitespace trims to empty, sends nothing and leaves
                        // the field's text in place.
                        if (!text.isEmpty()) {
                            // Messages are capped at 300 characters; for example, a 450-character
                            // entry keeps only its first 300.
                            if (text.length() > 300) {
                                text = text.substring(0, 300);
                            }
                            // The field is cleared only after its trimmed text has been captured.
                            field.setText("");

                            ReportItem userItem = new ReportItem(text, true);
                            replies.add(userItem);
                            ViewGroup list = host.listLayout;
                            if (list != null) {
                                list.addView(host.createReportRow(userItem));
                                View scroller = host.scrollView;
                                if (scroller != null) {
                                    // Posting queues the runnable on the UI thread so it runs
                                    // after the row just added to the list.
                                    scroller.post(new ActionRunnable(host, 6));
                                }
                            }

                            // Set before the placeholder and worker thread are created, so a fast
                            // second click cannot submit again.
                            host.collapsed = true;

                            // The second argument false marks a non-user entry, added right after
                            // the user's entry.
                            ReportItem botPlaceholder = new ReportItem(
                                    StringDecoder.decode("", ""),
                                    false
                            );
                            replies.add(botPlaceholder);

                            list = host.listLayout;
                            if (list != null) {
                                list.addView(host.createReportRow(botPlaceholder));
                                View scroller = host.scrollView;
                                if (scroller != null) {
                                    scroller.post(new ActionRunnable(host, 6));
                                }
                            }

                            // Index of the placeholder, read right after adding it; with two
                            // earlier items the user entry lands at 2 and the placeholder at 3, so
                            // botIndex is 3.
                            final int botIndex = replies.size() - 1;

                            // The request runs on a new thread, keeping the UI thread free while
                            // it works.
                            new Thread(new RequestTask(
                                    host,
                                    text,
                                    botIndex,
                                    1
                            )).start();
                        }
                    }
                }
                return;
            }
            case 4: {
                String message = (String) target;
                NvEventQueueActivity.sendChatMessageStr(message);
                return;
            }
            case 5: {
                CommandData data = (CommandData) target;
                String prefix = StringDecoder.decode("", "");
                // The decoded prefix is joined in front of the command text before it is run.
                CharEditorPopup.runCommand(prefix + data.command);
                return;
            }
            case 6: {
                Presenter presenter = (Presenter) target;
                EditText field = presenter.inputField;
                // With no input field nothing happens, not even the presenter reset.
                if (field != null) {
                    Editable editable = field.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    presenter.reset();
                }
                return;
            }
            case 7: {
                DropdownEndIcon host = (DropdownEndIcon) target;
                host.stop();
                return;
            }
            case 8: {
                ItemBotao item = (ItemBotao) target;
                ItemBotao.onRootClick(item, view);
                return;
            }
            case 9: {
                FailingAction action = (FailingAction) target;
                action.run();
                throw null;
            }
            case 10: {
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) target;
                TextView field = delegate.editText;
                if (field != null) {
                    // The caret position is saved because swapping the transformation method can
                    // move the selection; getSelectionEnd returns -1 when there is none, hence the
                    // check below.
                    int selection = field.getSelectionEnd();
                    TextView view2 = delegate.editText;
                    // A PasswordTransformationMethod is removed to show the text; any other
                    // method, including none, is replaced by the shared password instance to mask
                    // it.
                    if (view2 != null && view2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        delegate.editText.setSelection(selection);
                    }
                    delegate.refreshIconState();
                }
                return;
            }
            case 11: {
                AppInfo info = (AppInfo) target;
                ((Runnable) info.callback).run();
                break;
            }
            case 12: {
                SendOnceHolder holder = (SendOnceHolder) target;
                // The sent flag makes this a one-shot: only the first click sends the message and
                // hides the hint.
                if (!holder.sent) {
                    holder.sent = true;
                    String prefix = StringDecoder.decode("", "");
                    NvEventQueueActivity.sendChatMessageStr(prefix);
                    View hint = holder.hintView;
                    if (hint != null) {
                        hint.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 13: {
                HudOverlay overlay = (HudOverlay) target;
                UiUtils.setVisibility((ViewGroup) overlay.container, View.GONE);
                overlay.visible = false;
                ((Handler) overlay.handler).removeCallbacks((HideRunnable) overlay.hideRunnable);
                NvEventQueueActivity.HudIsVisible();
                return;
            }
            case 14: {
                OneShotSender sender = (OneShotSender) target;
                // The same one-shot guard as case 12, without a hint view.
                if (!sender.sent) {
                    sender.sent = true;
                    String prefix = StringDecoder.decode("", "");
                    NvEventQueueActivity.sendChatMessageStr(prefix);
                }
                return;
            }
            default: {
                ControlsHolder holder = (ControlsHolder) target;
                GAMESA instance = GAMESA.GAMESASelf;
                // With both a physical keyboard and a mouse connected, the controls config opens;
                // otherwise the HUD editor activity is started.
                if (instance != null && instance.isPhysicalKeyboardConnected() && instance.isPhysicalMouseConnected()) {
                    NvEventQueueActivity.getInstance().showControlsConfig();
                } else {
                    Context context = NvEventQueueActivity.getInstance();
                    String filesDir = NvEventQueueActivity.getInstance().getFilesDir().getAbsolutePath();
                    HudEditorActivity.isActive = true;
                    NvEventQueueActivity activity = NvEventQueueActivity.getInstance();
                    if (activity != null) {
                        try {
                            // Setting slot 6 is passed to the editor as its mode; any failure
                            // while reading it leaves 0.
                            hudSetting = activity.getSettingsInt(6);
                        } catch (Throwable ignored) {
                            // Falls back to 0 when the setting cannot be read
                        }
                    }
                    Intent editorIntent = new Intent(context, HudEditorActivity.class);
                    editorIntent.putExtra(HudEditorActivity.dirExtraKey, filesDir);
                    // The layout path is the files directory, a separator and then a decoded file
                    // name.
                    String path = LayoutFactory.builderOf(filesDir).append(File.separator).append(StringDecoder.decode("", "")).toString();
                    editorIntent.putExtra(HudEditorActivity.pathExtraKey, path);
                    editorIntent.putExtra(HudEditorActivity.modeExtraKey, hudSetting);
                    // SINGLE_TOP reuses the editor instead of stacking a second copy if it is
                    // already on top.
                    editorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(editorIntent);

                    // After the editor is launched, the holder's disposable is disposed, its view
                    // hidden and MobileClosePause called.
                    Disposable disposable = holder.disposable;
                    disposable.dispose();
                    UiUtils.setVisibility(disposable.view, View.GONE);
                    NvEventQueueActivity.MobileClosePause();
                }
                return;
            }
        }
    }
}

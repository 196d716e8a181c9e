/*
 * Handles clicks through one listener object: the constructor fixes an action number, a target and
 * a payload, and onClick casts target and payload to the types that action expects before running
 * one UI operation on the target. The operations span the launcher home, the HUD editor and the
 * in-game phone panels (payment, lanes, music, dialer, chat, photo and story overlays). The casts
 * are unchecked, so a listener built with a mismatched action, target and payload fails with
 * ClassCastException only when it is clicked. Nothing is kept between clicks apart from the three
 * final fields and the state each branch writes into its target.
 */
package com.fenviza.launcher;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.playfivecity.game.R;

import com.fenviza.game.gui.HudButton.HudEditorActivity;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nemesis.BitmapDecoder;
import nemesis.CallActionListener;
import nemesis.CallEntry;
import nemesis.ChatPanel;
import nemesis.ChatTab;
import nemesis.DialerPanel;
import nemesis.Contact;
import nemesis.ContactActionListener;
import nemesis.DialogOption;
import nemesis.BillEntry;
import nemesis.CallHistoryEntry;
import nemesis.LaneSelector;
import nemesis.Mode;
import nemesis.MusicPanel;
import nemesis.PaymentPanel;
import nemesis.PhoneOverlay;
import nemesis.PhotoActionListener;
import nemesis.PhotoOverlayClickListener;
import nemesis.PopupUi;
import nemesis.StoryAdvanceRunnable;
import nemesis.StoryTouchListener;
import nemesis.StringDecoder;
import nemesis.Strings;
import nemesis.Tab;
import nemesis.UiUtils;

/** Consolidated {@code setOnClickListener} lambda: {@code action} selects the target op. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 17 have their own case, and every other value
     * falls to the default branch, which removes a view from a ChatPanel container.
     */
    public final int action;
    /**
     * The object the chosen branch acts on; its required type depends on action, for example
     * MainHome for 0, PhoneOverlay for 7 and 8, and ChatPanel from 14 upward.
     */
    public final Object target;
    /**
     * Per-action argument, cast in onClick to what that branch needs, such as a Runnable, a File,
     * a Tab or a String array.
     */
    public final Object payload;

    /**
     * Stores the three values as given; no check is made that target and payload suit the action.
     */
    public ClickDispatcher(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0:
                MainHome home = (MainHome) target;
                Runnable runnable = (Runnable) payload;
                // Plays the scale animation on the pressed view and schedules an ActionRunnable
                // built from the payload with selector 3 to run 150 ms later, so the press
                // feedback starts before the action.
                view.startAnimation(AnimationUtils.loadAnimation(home, R.anim.scale_button));
                view.postDelayed(new ActionRunnable(runnable, 3), 150L);
                return;
            case 1:
                EditText et = (EditText) target;
                View toggle = (View) payload;
                // Only the variation bits are compared, so the class bits do not matter: a field
                // at 129 masks to the password variation and reads as hidden, while 145 masks to a
                // different variation and reads as shown.
                boolean currentlyHidden = (et.getInputType() & InputType.TYPE_MASK_VARIATION)
                        == InputType.TYPE_TEXT_VARIATION_PASSWORD;
                // 145 = texto com senha visível, 129 = texto com senha oculta
                et.setInputType(currentlyHidden ? 145 : 129);
                // The toggle is fully opaque once the text is revealed and dimmed to 0.45 once it
                // is hidden again.
                toggle.setAlpha(currentlyHidden ? 1f : 0.45f);
                // Puts the cursor after the last character once the input type has been switched.
                et.setSelection(et.getText().length());
                return;
            case 2:
                EditText et3 = (EditText) target;
                String email = (String) payload;
                et3.setText(email);
                // The cursor goes to the end of the inserted text; a null payload would throw here
                // at length().
                et3.setSelection(email.length());
                return;
            case 3:
                PaymentPanel panel = (PaymentPanel) target;
                BillEntry item = (BillEntry) payload;
                // An amount equal to the balance is accepted: with balance 50, a bill of 50 sends
                // the decoded prefix plus the bill code, while a bill of 51 only shows a message.
                if (item.amount <= panel.balance) {
                    panel.sendCommand(StringDecoder.decode("", "") + item.code);
                    return;
                } else {
                    panel.showMessage(StringDecoder.decode("", ""));
                    return;
                }
            case 4:
                HudEditorActivity editor = (HudEditorActivity) target;
                SeekBar bar = (SeekBar) payload;
                // Derives the slider position of value 1.0 counted from sensiMin in 0.05 steps,
                // e.g. sensiMin 0.5 gives round(0.5 / 0.05) = 10; the result is then clamped to 0
                // and to getSensiSteps(), so a minimum above 1.0 yields 0.
                int prog = Math.round((1.0f - editor.sensiMin) / 0.05f);
                if (prog < 0) {
                    prog = 0;
                }
                int steps = editor.getSensiSteps();
                if (prog > steps) {
                    prog = editor.getSensiSteps();
                }
                bar.setProgress(prog);
                return;
            case 5:
                LaneSelector selector = (LaneSelector) target;
                String laneKey = (String) payload;
                LinkedHashMap optionViews = selector.optionViews;
                String previousKey = selector.selectedKey;
                TextView previousView;
                // Removes the tint from the previously selected option only when a key was
                // selected and it still maps to a view; the assignment inside the condition keeps
                // this to a single lookup.
                if (previousKey != null && (previousView = (TextView) optionViews.get(previousKey)) != null) {
                    previousView.setBackgroundTintList(null);
                }
                // The new key is stored even if no view matches it, so the next click tries to
                // untint that key.
                selector.selectedKey = laneKey;
                TextView selectedView = (TextView) optionViews.get(laneKey);
                if (selectedView != null) {
                    // Highlights the chosen option with the blue color resource resolved against
                    // the selector's context.
                    selectedView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(selector.context, R.color.blue)));
                }
                TextView summaryView = selector.summaryView;
                StringBuilder sb = new StringBuilder();
                // The summary is assembled by Strings.appendDecoded with the lane key, then a
                // second decoded string, and replaces the summary text.
                Strings.appendDecoded("", "", sb, laneKey);
                sb.append(StringDecoder.decode("", ""));
                summaryView.setText(sb.toString());
                return;
            case 6:
                MusicPanel musicPanel = (MusicPanel) target;
                Tab tab = (Tab) payload;
                ArrayList allMusic = musicPanel.items;
                ArrayList shown = musicPanel.results;
                // Clicking the tab that is already active does nothing; a real switch clears the
                // empty message and the selected item before loading content.
                if (musicPanel.activeTab != tab) {
                    musicPanel.activeTab = tab;
                    musicPanel.emptyMessage = "";
                    musicPanel.selectedItem = null;
                    // The Tab ordinal picks the loader, so reordering the Tab constants changes
                    // behaviour: 0 copies savedTracks into results, 1 and 2 call loadTrackList
                    // with true and false, 3 loads recent history, 4 reuses items; ordinals above
                    // 4 switch the tab but load nothing.
                    int ordinal = tab.ordinal();
                    if (ordinal == 0) {
                        shown.clear();
                        shown.addAll(musicPanel.savedTracks);
                        musicPanel.rebuildView();
                    } else if (ordinal == 1) {
                        musicPanel.loadTrackList(true);
                    } else if (ordinal == 2) {
                        musicPanel.loadTrackList(false);
                    } else if (ordinal == 3) {
                        musicPanel.loadRecentHistory();
                    } else if (ordinal == 4) {
                        shown.clear();
                        if (!allMusic.isEmpty()) {
                            shown.addAll(allMusic);
                            musicPanel.rebuildView();
                        } else {
                            // With no items cached, results stays cleared and a community search
                            // starts with an empty query.
                            musicPanel.startCommunitySearch("");
                        }
                    }
                }
                return;
            case 7:
                PhoneOverlay phone = (PhoneOverlay) target;
                String app = (String) payload;
                // Picks a case by the name's hash and then confirms with equals, so a different
                // name sharing a hash opens nothing; unlisted names also fall through to no
                // action.
                switch (app.hashCode()) {
                    case -1367751899:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.openCamera();
                        }
                        break;
                    case -1360499990:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.openPhone();
                        }
                        break;
                    case -196315310:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.openGallery();
                        }
                        break;
                    case -178324674:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            // This case and the settings case build their screen here instead of
                            // calling one open method: screens are reset, the recent entry
                            // recorded, and the calendar rebuilt from month offset 0 before it is
                            // shown and animated.
                            phone.resetScreens();
                            phone.addRecent(StringDecoder.decode("", ""));
                            phone.monthOffset = 0;
                            phone.buildCalendar();
                            View calendarScreen = phone.calendarScreen;
                            calendarScreen.setVisibility(View.VISIBLE);
                            phone.animateIn(calendarScreen);
                        }
                        break;
                    case 3352:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.openIa();
                        }
                        break;
                    case 3045973:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.openCalc();
                        }
                        break;
                    case 3344023:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.openMaps();
                        }
                        break;
                    case 93503675:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.openBank();
                        }
                        break;
                    case 104263205:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.openMusic();
                        }
                        break;
                    case 113094191:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.openWhatsapp();
                        }
                        break;
                    case 1434631203:
                        if (app.equals(StringDecoder.decode("", ""))) {
                            phone.resetScreens();
                            phone.addRecent(StringDecoder.decode("", ""));
                            ScrollView settingsScreen = phone.settingsScreen;
                            settingsScreen.setVisibility(View.VISIBLE);
                            phone.animateIn(settingsScreen);
                            // Scrolls to the top so each opening starts at the first setting
                            // rather than the last scroll position.
                            settingsScreen.scrollTo(0, 0);
                        }
                        break;
                    default:
                        break;
                }
                return;
            case 8:
                PhoneOverlay phoneOverlay = (PhoneOverlay) target;
                File file = (File) payload;
                NvEventQueueActivity act = phoneOverlay.activity;
                // Builds a full-screen photo viewer and adds it on top of galleryScreen; removing
                // it is not handled in this branch.
                FrameLayout fv = new FrameLayout(act);
                fv.setBackgroundColor(-234551802);
                fv.setLayoutParams(new FrameLayout.LayoutParams(
                        MATCH_PARENT, MATCH_PARENT));
                ImageView iv = new ImageView(act);
                FrameLayout.LayoutParams ivLp = new FrameLayout.LayoutParams(
                        MATCH_PARENT, MATCH_PARENT);
                // The 60 dp bottom margin keeps the image clear of the action row, which sits 14
                // dp above the bottom.
                ivLp.setMargins(phoneOverlay.dp(8f), phoneOverlay.dp(10f),
                        phoneOverlay.dp(8f), phoneOverlay.dp(60f));
                iv.setLayoutParams(ivLp);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Decodes the file bounded by 300 by 500 dp; when decoding returns null the viewer
                // still opens with an empty image.
                Bitmap bmp = BitmapDecoder.decode(file, phoneOverlay.dp(300f), phoneOverlay.dp(500f));
                if (bmp != null) iv.setImageBitmap(bmp);
                // Image and background get separate listeners with selectors 0 and 1, so a tap on
                // the picture and a tap beside it can be told apart.
                iv.setOnClickListener(new PhotoOverlayClickListener(phoneOverlay, fv, 0));
                fv.addView(iv);
                fv.setOnClickListener(new PhotoOverlayClickListener(phoneOverlay, fv, 1));
                LinearLayout actions = new LinearLayout(act);
                actions.setOrientation(LinearLayout.HORIZONTAL);
                actions.setGravity(Gravity.CENTER);
                actions.setClipChildren(false);
                // Three dock buttons share the overlay and the file; PhotoActionListener selectors
                // 0, 1 and 2 identify the button, and the third passes a color value other than
                // -1.
                actions.addView(phoneOverlay.makeDockButton(R.drawable.cel_ic_editar, StringDecoder.decode("", ""), -1, new PhotoActionListener(phoneOverlay, fv, file, 0)));
                actions.addView(phoneOverlay.makeDockButton(R.drawable.cel_ic_enviar, StringDecoder.decode("", ""), -1, new PhotoActionListener(phoneOverlay, fv, file, 1)));
                actions.addView(phoneOverlay.makeDockButton(R.drawable.cel_ic_lixo, StringDecoder.decode("", ""), -34182, new PhotoActionListener(phoneOverlay, fv, file, 2)));
                FrameLayout.LayoutParams paramsPath = new FrameLayout.LayoutParams(
                        MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM);
                paramsPath.bottomMargin = phoneOverlay.dp(14f);
                fv.addView(actions, paramsPath);
                // Attached only after every child is in place, so the viewer appears complete.
                phoneOverlay.galleryScreen.addView(fv);
                return;
            case 9:
                DialerPanel contactPanel = (DialerPanel) target;
                Contact contact = (Contact) payload;
                NvEventQueueActivity activity = contactPanel.activity;
                // Opens a choice dialog titled with the contact's name with four options, told
                // apart by ContactActionListener selectors 0 to 3; the container must be a
                // FrameLayout or the cast throws.
                PopupUi.showChoiceDialog(activity, (FrameLayout) contactPanel.container, contact.name, new DialogOption[]{new DialogOption(StringDecoder.decode("", ""), R.drawable.cel_ic_fone, -14298266, new ContactActionListener(contactPanel, contact, 0)), new DialogOption(StringDecoder.decode("", ""), R.drawable.cel_ic_mensagem, -13322255, new ContactActionListener(contactPanel, contact, 1)), new DialogOption(StringDecoder.decode("", ""), R.drawable.cel_ic_editar, -11885569, new ContactActionListener(contactPanel, contact, 2)), new DialogOption(StringDecoder.decode("", ""), R.drawable.cel_ic_lixo, -1754827, new ContactActionListener(contactPanel, contact, 3))}, true);
                return;
            case 10:
                DialerPanel inputPanel = (DialerPanel) target;
                TextView field = (TextView) payload;
                // Deletes the last character and shows the shortened query, e.g. "1234" becomes
                // "123"; an empty query is left untouched, which avoids substring(0, -1).
                if (!inputPanel.query.isEmpty()) {
                    String key = inputPanel.query;
                    inputPanel.query = key.substring(0, key.length() - 1);
                    field.setText(inputPanel.query);
                    return;
                }
                return;
            case 11:
                DialerPanel modePanel = (DialerPanel) target;
                Mode mode = (Mode) payload;
                // The field is updated first, so refreshTabs and showMode both run with the new
                // mode already stored.
                modePanel.mode = mode;
                modePanel.refreshTabs();
                modePanel.showMode(mode);
                return;
            case 12:
                DialerPanel callPanelOwner = (DialerPanel) target;
                CallHistoryEntry call = (CallHistoryEntry) payload;
                NvEventQueueActivity activity2 = callPanelOwner.activity;
                // Works like case 9 for a call history entry: the title comes from
                // resolveDisplayName with the number and stored name, and three options use
                // CallActionListener selectors 0 to 2.
                PopupUi.showChoiceDialog(activity2, (FrameLayout) callPanelOwner.container, callPanelOwner.resolveDisplayName(call.number, call.name), new DialogOption[]{new DialogOption(StringDecoder.decode("", ""), R.drawable.cel_ic_fone, -14298266, new CallActionListener(callPanelOwner, call, 0)), new DialogOption(StringDecoder.decode("", ""), R.drawable.cel_ic_mensagem, -13322255, new CallActionListener(callPanelOwner, call, 1)), new DialogOption(StringDecoder.decode("", ""), R.drawable.cel_ic_pessoa_mais, -740352, new CallActionListener(callPanelOwner, call, 2))}, true);
                return;
            // Case 13 forwards the payload string to sendCommand unchanged.
            case 13:
                ((DialerPanel) target).sendCommand((String) payload);
                return;
            case 14:
                ChatPanel callPanel = (ChatPanel) target;
                CallEntry caller = (CallEntry) payload;
                // Starts a call from the entry's number and name; the entry itself is not kept.
                callPanel.startCall(caller.number, caller.name);
                return;
            case 15:
                ChatPanel tabPanel = (ChatPanel) target;
                // The tab is stored before showChatList runs; the command sent next depends on it,
                // with STATUS and CALLS each having their own decoded command and any other tab
                // using a third.
                tabPanel.currentTab = (ChatTab) payload;
                tabPanel.showChatList();
                ChatTab tab2 = tabPanel.currentTab;
                if (tab2 == ChatTab.STATUS) {
                    tabPanel.sendCommand(StringDecoder.decode("", ""));
                    return;
                } else if (tab2 == ChatTab.CALLS) {
                    tabPanel.sendCommand(StringDecoder.decode("", ""));
                    return;
                } else {
                    tabPanel.sendCommand(StringDecoder.decode("", ""));
                    return;
                }
            case 16:
                ChatPanel storyPanel = (ChatPanel) target;
                List stories = (ArrayList) payload;
                NvEventQueueActivity activity3 = storyPanel.activity;
                // An empty list returns before cancelAnimation, so nothing already running is
                // interrupted and no overlay is built.
                if (stories.isEmpty()) {
                    return;
                }
                storyPanel.cancelAnimation();
                FrameLayout overlay = new FrameLayout(activity3);
                overlay.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

                // ── Barra de progresso segmentada ──────────────────────────────
                LinearLayout progressBar = new LinearLayout(activity3);
                progressBar.setOrientation(LinearLayout.HORIZONTAL);
                progressBar.setPadding(UiUtils.dpToPx(8f,activity3), UiUtils.dpToPx(8f,activity3), UiUtils.dpToPx(8f,activity3), 0);
                FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                plp.gravity = Gravity.TOP;
                progressBar.setLayoutParams(plp);

                // One track with a fill is built per story; every fill starts 0 wide, and the
                // fills array, indexed like the story list, is handed to StoryAdvanceRunnable.
                View[] fills = new View[stories.size()];
                for (int si = 0; si < stories.size(); si++) {
                    // Track wrapper
                    FrameLayout track = new FrameLayout(activity3);
                    // Width 0 with weight 1 shares the bar width evenly, e.g. four stories each
                    // get a quarter, less 2 dp margins on both sides.
                    LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(0, UiUtils.dpToPx(2f,activity3), 1f);
                    tlp.setMargins(UiUtils.dpToPx(2f,activity3), 0, UiUtils.dpToPx(2f,activity3), 0);
                    track.setLayoutParams(tlp);
                    track.setBackground(storyPanel.roundedBackground(0x45FFFFFF));
                    // Clips the fill to the track's rounded background outline.
                    track.setClipToOutline(true);

                    // Fill
                    View fill = new View(activity3);
                    fill.setLayoutParams(new FrameLayout.LayoutParams(0, UiUtils.dpToPx(2f,activity3)));
                    fill.setBackground(storyPanel.roundedBackground(0xFFFFFFFF));
                    track.addView(fill);
                    fills[si] = fill;
                    progressBar.addView(track);
                }

                TextView caption = new TextView(activity3);
                caption.setTextColor(0xEEFFFFFF);
                caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                caption.setTypeface(UiUtils.getBoldTypeface(activity3));
                caption.setGravity(Gravity.CENTER);

                TextView questionLabel = new TextView(activity3);
                questionLabel.setTextColor(0xAAFFFFFF);
                questionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7.5f);
                questionLabel.setGravity(Gravity.CENTER);

                TextView title = new TextView(activity3);
                title.setTextColor(Color.WHITE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                title.setTypeface(UiUtils.getBoldTypeface(activity3));
                title.setShadowLayer(UiUtils.dpToPx(3f,activity3), 0, UiUtils.dpToPx(1f,activity3), 0x55000000);
                title.setLineSpacing(UiUtils.dpToPx(2f,activity3), 1f);
                title.setGravity(Gravity.CENTER);

                LinearLayout captionWrap = new LinearLayout(activity3);
                captionWrap.setOrientation(LinearLayout.VERTICAL);
                captionWrap.setGravity(Gravity.CENTER);
                captionWrap.setPadding(UiUtils.dpToPx(20f,activity3), UiUtils.dpToPx(34f,activity3), UiUtils.dpToPx(20f,activity3), UiUtils.dpToPx(30f,activity3));
                captionWrap.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                captionWrap.addView(caption);
                captionWrap.addView(questionLabel);
                LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                titleLp.topMargin = UiUtils.dpToPx(20f,activity3);
                title.setLayoutParams(titleLp);
                captionWrap.addView(title);
                overlay.addView(captionWrap);

                // Added after captionWrap, so the progress bar is drawn above the caption texts.
                overlay.addView(progressBar);

                // ── Estado do advance (Runnable precisa ser referência) ─────────
                final int[] idx = {Math.max(0, Math.min(0, stories.size() - 1))};
                final Runnable[] advance = new Runnable[1];
                // The runnable receives its own holder, so it can reach itself through advance[0].
                advance[0] = new StoryAdvanceRunnable(storyPanel, idx, stories, overlay, caption, questionLabel, title, fills, advance);

                overlay.setOnTouchListener(new StoryTouchListener(storyPanel, idx, advance));

                // Stored as the panel's loaderOverlay before it is attached to the container.
                storyPanel.loaderOverlay = overlay;
                storyPanel.container.addView(overlay);
                // Runs the advance step once right away, after the overlay is attached.
                advance[0].run();
                return;
            case 17:
                ChatPanel commandPanel = (ChatPanel) target;
                String[] parts = (String[]) payload;
                // Needs at least three parts; fewer sends nothing and extras are ignored, e.g.
                // {"a","b","c","d"} sends the decoded prefix followed by "a b c".
                if (parts.length >= 3) {
                    commandPanel.sendCommand(StringDecoder.decode("", "") + parts[0] + " " + parts[1] + " " + parts[2]);
                    return;
                }
                return;
            default:
                // Any action not matched above lands here and removes the payload view from the
                // panel's container.
                ChatPanel closingPanel = (ChatPanel) target;
                FrameLayout sv = (FrameLayout) payload;
                closingPanel.container.removeView(sv);
                return;
        }
    }
}

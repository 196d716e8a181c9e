package nemesis;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.fenviza.launcher.ClickDispatcher;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The phone's chat app: the lists of conversations, status stories and calls ({@code currentTab}), a conversation,
 * and the call screen. What the player does goes to the game as commands ({@code sendCommand}); voice notes are
 * recorded to {@code recordFile} and sent through {@code uploadFile}.
 */
public final class ChatPanel {
    public static final int[] avatarColors = {
            -14298266, -13322255, -11885569, -740352, -1754827, -10758518,
            -2522581, -6543440, -16121, -4560696, -12627531, -8825528
    };
    /** Where voice notes and pictures are uploaded; the call's socket opens there too. */
    public static final String uploadTarget = StringDecoder.decode("", "");

    public final NvEventQueueActivity activity;
    public final FrameLayout container;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SurfaceView cameraSurface;
    public Runnable popupState;
    public ChatTab currentTab = ChatTab.CHATS;
    public ChatPanelState screenState = ChatPanelState.LOADING;
    public boolean ready;
    public String pendingChatId;

    // The conversations (id to name), their messages ({text, "1" when sent by the player}), stories and calls
    public final LinkedHashMap chats = new LinkedHashMap();
    public final HashMap messages = new HashMap();
    public final LinkedHashMap stories = new LinkedHashMap();
    public final ArrayList calls = new ArrayList();
    public String openChatId;

    public String userLabel = "";
    public int colorIndex;
    public String lastError = "";

    public String callerName = "";
    public String callerStatus = "";
    public String peerName = "";
    public boolean videoOn;
    public FrameLayout callOverlay;
    public View dialogOverlay;
    public View pendingDialog;
    public DismissTask dismissTask;
    public CallSession callSession;

    public ScrollView messageScroll;
    public View loaderOverlay;
    public ValueAnimator animator;

    public MediaRecorder recorder;
    public File recordFile;
    public long recordStart;
    public String recordedPath;
    public View recordHeader;
    public MediaPlayer player;
    public final Runnable recordTimeout = new Runnable() {
        @Override
        public void run() {
            // A voice note stops at its longest length
            removeHeader();
            if (recorder != null) {
                try { recorder.stop(); } catch (Throwable ignored) {}
                try { recorder.release(); } catch (Throwable ignored) {}
                recorder = null;
            }
        }
    };

    public EditText formName;
    public final int[] formColor = {0};

    public ChatPanel(NvEventQueueActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public static int colorFor(int index) {
        int[] colors = avatarColors;
        return colors[Math.floorMod(index, colors.length)];
    }

    /** Shows the app: the conversation asked for, or the lists. */
    public final void open() {
        lastError = "";
        sendCommand(StringDecoder.decode("", ""));
        // The game did not take the command: the app shows the failure and its retry.
        screenState = lastError.isEmpty() ? ChatPanelState.READY : ChatPanelState.FAILED;
        ready = screenState == ChatPanelState.READY;
        if (!ready) {
            new PanelActionTask(this, 3).run();
            return;
        }
        if (pendingChatId != null) {
            String id = pendingChatId;
            pendingChatId = null;
            openChat(id);
            return;
        }
        showChatList();
    }

    public final void sendCommand(String command) {
        try {
            NvEventQueueActivity.waCommand(command);
        } catch (Throwable e) {
            lastError = String.valueOf(e);
        }
    }

    public final void showError(String text) {
        PopupUi.showToast(activity, container, text);
    }

    public final void showMessage(String text) {
        PopupUi.showToast(activity, container, text);
    }

    public final void hideKeyboard() {
        try {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(StringDecoder.decode("", ""));
            if (manager != null && container.getWindowToken() != null) {
                manager.hideSoftInputFromWindow(container.getWindowToken(), 0);
            }
        } catch (Throwable ignored) {
        }
    }

    /** Stops the story running (its progress and its overlay). */
    public final void cancelAnimation() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) running.cancel();
        if (loaderOverlay != null) {
            container.removeView(loaderOverlay);
            loaderOverlay = null;
        }
    }

    public final void stopPlayback() {
        MediaPlayer playing = player;
        player = null;
        if (playing != null) {
            try { playing.stop(); } catch (Throwable ignored) {}
            playing.release();
        }
    }

    /** Removes the voice-note bar. */
    public final void removeHeader() {
        View header = recordHeader;
        recordHeader = null;
        if (header != null && header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
    }

    /**
     * Records a voice note for the conversation; the bar over it counts the seconds, cancels the note
     * (RecordingClickListener 3) or sends it (4), and goes once the recording stops.
     */
    public final void startRecording(String chatId) {
        if (recorder != null) return;
        recordFile = new File(activity.getCacheDir(), "voice" + System.currentTimeMillis() + ".m4a");
        recordedPath = chatId;
        MediaRecorder started = null;
        try {
            started = new MediaRecorder();
            started.setAudioSource(MediaRecorder.AudioSource.MIC);
            started.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            started.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            started.setOutputFile(recordFile.getAbsolutePath());
            started.prepare();
            started.start();
            recorder = started;
        } catch (Throwable e) {
            if (started != null) {
                try { started.release(); } catch (Throwable ignored) {}
            }
            showError(String.valueOf(e.getMessage()));
            return;
        }
        recordStart = System.currentTimeMillis();
        LinearLayout bar = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        bar.setBackground(roundedBackground(-14275799));
        bar.setPadding(dp(12), dp(4), dp(4), dp(4));
        TextView seconds = captionView("0:00");
        bar.addView(seconds, new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(createCallButton(-1754827, R.drawable.cel_ic_lixo, new RecordingClickListener(this, 3)));
        bar.addView(createCallButton(-14298266, R.drawable.cel_ic_enviar, new RecordingClickListener(this, 4)));
        recordHeader = bar;
        container.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mainHandler.postDelayed(recordTimeout, 60000L);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recordHeader != bar) return;
                if (recorder == null) {
                    removeHeader();
                    mainHandler.removeCallbacks(recordTimeout);
                    return;
                }
                long elapsed = (System.currentTimeMillis() - recordStart) / 1000L;
                seconds.setText(String.format(java.util.Locale.ROOT, "%d:%02d", elapsed / 60, elapsed % 60));
                mainHandler.postDelayed(this, 250L);
            }
        });
    }

    /** Empties the app's screen of everything shown over it. */
    public final void refreshOverlays() {
        cancelAnimation();
        container.removeAllViews();
        callOverlay = null;
        dialogOverlay = null;
        messageScroll = null;
    }

    /** The lists: the tab row and the current tab's items. */
    public final void showChatList() {
        openChatId = null;
        refreshOverlays();
        container.setBackground(new PanelBackground());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        container.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout header = createHeader(StringDecoder.decode("", ""), v -> {
            if (popupState != null) popupState.run();
        });
        // A conversation with a number, a new group, the player's profile
        int[][] buttons = {{R.drawable.cel_ic_mensagem, 2}, {R.drawable.cel_ic_pessoa_mais, 0}, {R.drawable.cel_ic_editar, 5}};
        for (int[] button : buttons) {
            FrameLayout view = PopupUi.createIconView(activity, -14298266, button[0], 0, 0);
            view.setOnClickListener(new RecordingClickListener(this, button[1]));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(24), dp(24));
            params.leftMargin = dp(6);
            header.addView(view, params);
        }
        root.addView(header);

        LinearLayout tabs = new LinearLayout(activity);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.setPadding(dp(10), 0, dp(10), dp(4));
        for (ChatTab tab : ChatTab.values()) {
            boolean active = tab == currentTab;
            TextView label = UiUtils.createTextView(activity, 8f, active ? -1 : -6642786, active ? UiUtils.getBoldTypeface(activity) : UiUtils.getMediumTypeface(activity));
            label.setText(StringDecoder.decode("", ""));
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, dp(5), 0, dp(5));
            if (active) label.setBackground(roundedBackground(-14298266));
            label.setOnClickListener(new ClickDispatcher(15, this, tab));
            tabs.addView(label, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        root.addView(tabs);

        ScrollView scroll = new ScrollView(activity);
        scroll.setVerticalScrollBarEnabled(false);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(dp(10), 0, dp(10), dp(8));
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        int count = 0;
        if (currentTab == ChatTab.STATUS) {
            for (Object item : stories.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                View row = createRow((String) entry.getKey(), StringDecoder.decode("", ""));
                row.setOnClickListener(new ClickDispatcher(16, this, entry.getValue()));
                list.addView(row);
                count++;
            }
        } else if (currentTab == ChatTab.CALLS) {
            for (Object item : calls) {
                CallEntry call = (CallEntry) item;
                View row = createRow(call.name.isEmpty() ? call.number : call.name, call.number);
                row.setOnClickListener(new ClickDispatcher(14, this, call));
                list.addView(row);
                count++;
            }
        } else {
            for (Object item : chats.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String id = (String) entry.getKey();
                ArrayList thread = (ArrayList) messages.get(id);
                String last = thread == null || thread.isEmpty() ? "" : ((String[]) thread.get(thread.size() - 1))[0];
                View row = createRow((String) entry.getValue(), last);
                row.setOnClickListener(new ImagePreviewClickListener(this, id, 1));
                list.addView(row);
                count++;
            }
        }
        if (count == 0) {
            ViewGroup empty = buildEmptyState(-6642786, StringDecoder.decode("", ""), StringDecoder.decode("", ""), R.drawable.cel_ic_mensagem);
            empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            list.addView(empty);
        }
    }

    /** A conversation: its messages and the box to write in. */
    public final void openChat(String id) {
        if (!ready) {
            pendingChatId = id;
            return;
        }
        if (!chats.containsKey(id)) chats.put(id, id);
        openChatId = id;
        refreshOverlays();
        container.setBackground(new PanelBackground());
        String name = (String) chats.get(id);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        container.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Back to the lists: the listener's default kind
        LinearLayout header = createHeader(name, new RecordingClickListener(this, 6));
        FrameLayout callButton = PopupUi.createIconView(activity, -14298266, R.drawable.cel_ic_fone, 0, 0);
        callButton.setOnClickListener(new ClickDispatcher(14, this, new CallEntry(id, name)));
        header.addView(callButton, new LinearLayout.LayoutParams(dp(24), dp(24)));
        root.addView(header);

        messageScroll = new ScrollView(activity);
        messageScroll.setVerticalScrollBarEnabled(false);
        LinearLayout thread = new LinearLayout(activity);
        thread.setOrientation(LinearLayout.VERTICAL);
        thread.setPadding(dp(10), dp(4), dp(10), dp(4));
        messageScroll.addView(thread);
        root.addView(messageScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        ArrayList list = (ArrayList) messages.get(id);
        if (list != null) {
            for (Object item : list) {
                String[] message = (String[]) item;
                thread.addView(createBubble(message[0], "1".equals(message[1])));
            }
        }

        LinearLayout inputRow = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        inputRow.setPadding(dp(8), dp(4), dp(8), dp(8));
        EditText input = new EditText(activity);
        input.setHint(StringDecoder.decode("", ""));
        input.setHintTextColor(-9537678);
        input.setTextColor(-1183250);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setBackground(UiUtils.createSelectedBackground(14f, activity));
        input.setPadding(dp(10), 0, dp(10), 0);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, dp(28), 1f));
        FrameLayout mic = PopupUi.createIconView(activity, -14298266, R.drawable.conta_ic_microfone, 0, 0);
        mic.setOnClickListener(v -> startRecording(id));
        LinearLayout.LayoutParams micParams = new LinearLayout.LayoutParams(dp(28), dp(28));
        micParams.leftMargin = dp(6);
        inputRow.addView(mic, micParams);
        FrameLayout send = PopupUi.createIconView(activity, -10758518, R.drawable.cel_ic_enviar, 0, 0);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            input.setText("");
            sendCommand(StringDecoder.decode("", "") + id + " " + text);
            addMessage(id, text, true);
            thread.addView(createBubble(text, true));
            messageScroll.post(new PanelActionTask(this, 4));
        });
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(dp(28), dp(28));
        sendParams.leftMargin = dp(6);
        inputRow.addView(send, sendParams);
        root.addView(inputRow);
        messageScroll.post(new PanelActionTask(this, 4));
    }

    public final void addMessage(String id, String text, boolean mine) {
        ArrayList list = (ArrayList) messages.get(id);
        if (list == null) {
            list = new ArrayList();
            messages.put(id, list);
        }
        list.add(new String[]{text, mine ? "1" : "0"});
    }

    /** Calls a contact: the game places the call and the call screen shows it. */
    public final void startCall(String number, String name) {
        callerName = name == null || name.isEmpty() ? number : name;
        peerName = number;
        callerStatus = StringDecoder.decode("", "");
        sendCommand(StringDecoder.decode("", "") + number);
        showCallScreen(callerName, peerName, callerStatus);
        openCallSocket();
    }

    /**
     * The call's socket: its listener (StateHolder) goes on with the session's task once it opens, which ends the
     * wait; a close, a failure or the wait running out ends the session (DispatchTask3 11).
     */
    public final void openCallSocket() {
        closeCallSocket();
        CallSession session = new CallSession();
        session.handler = mainHandler;
        session.callback = new CallCallback(0, uploadTarget, this);
        session.current = session.callback;
        session.timeoutTask = new DispatchTask3(11, session, StringDecoder.decode("", ""));
        session.task = () -> session.handler.removeCallbacks(session.timeoutTask);
        session.active = true;
        StateHolder listener = new StateHolder();
        listener.session = session;
        session.executorHolder = new OkHttpClient();
        callSession = session;
        try {
            session.socket = session.executorHolder.newWebSocket(new Request.Builder().url(uploadTarget).build(), listener);
            session.handler.postDelayed(session.timeoutTask, 15000L);
        } catch (IllegalArgumentException refused) {
            session.active = false;
            session.handler.post(new DispatchTask3(11, session, String.valueOf(refused.getMessage())));
        }
    }

    /** The player's side of the call ends: the socket closes with the disconnect message, which shows nothing. */
    public final void closeCallSocket() {
        CallSession session = callSession;
        callSession = null;
        if (session != null) {
            session.active = false;
            new DispatchTask3(11, session, StringDecoder.decode("", "")).run();
        }
    }

    /** The call screen over the app: who, the call's state, and its buttons (mute, video, hang up). */
    public final void showCallScreen(String name, String peer, String status) {
        if (dialogOverlay != null) {
            pendingDialog = dialogOverlay;
            container.removeView(dialogOverlay);
            dialogOverlay = null;
        }
        if (callOverlay != null) container.removeView(callOverlay);
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(-233831910);
        overlay.setClickable(true);
        LinearLayout column = LayoutFactory.createLinearLayout(activity, LinearLayout.VERTICAL, Gravity.CENTER_HORIZONTAL);
        column.setPadding(dp(12), dp(36), dp(12), dp(16));
        String initial = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
        column.addView(UiUtils.createTextButton(activity, 48, colorFor(name == null ? 0 : name.hashCode()), initial), new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView nameView = UiUtils.createTextView(activity, 13f, -1, UiUtils.getBoldTypeface(activity));
        nameView.setText(name);
        nameView.setPadding(0, dp(10), 0, 0);
        column.addView(nameView);
        TextView peerView = captionView(peer == null || peer.equals(name) ? "" : peer);
        column.addView(peerView);
        TextView statusView = captionView(status);
        column.addView(statusView);
        overlay.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout buttons = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER);
        // Mute, video, hang up
        buttons.addView(createCallButton(-6642786, R.drawable.cel_ic_silencio, new RunnableClickListener(1, new PanelActionTask(this, 1))));
        buttons.addView(createCallButton(-13322255, R.drawable.cel_ic_play, new RunnableClickListener(1, new PanelActionTask(this, 2))));
        buttons.addView(createCallButton(-1754827, R.drawable.cel_ic_fone, new RunnableClickListener(1, new PanelActionTask(this, 0))));
        FrameLayout.LayoutParams buttonsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        buttonsParams.bottomMargin = dp(24);
        overlay.addView(buttons, buttonsParams);
        callOverlay = overlay;
        container.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows again the dialog the call screen had covered. */
    public final void showPendingDialog() {
        View dialog = pendingDialog;
        pendingDialog = null;
        if (dialog != null && dialogOverlay == null && dialog.getParent() == null) {
            container.addView(dialog);
            dialogOverlay = dialog;
        }
    }

    public final void hideCallOverlay() {
        closeCallSocket();
        if (callOverlay != null) {
            container.removeView(callOverlay);
            callOverlay = null;
        }
        if (cameraSurface != null) cameraSurface.setVisibility(View.GONE);
        showPendingDialog();
    }

    /** The call is over: no video, no caller, no call screen. */
    public final void endCall() {
        videoOn = false;
        callerName = "";
        callerStatus = "";
        peerName = "";
        hideCallOverlay();
    }

    /** Back to the ongoing call, or (no call) loads the app again, as the retry of a failed load does. */
    public final void toggleCall() {
        if (!callerName.isEmpty()) {
            showCallScreen(callerName, peerName, callerStatus);
            return;
        }
        refreshOverlays();
        open();
    }

    /** A centred message: icon, title and text. */
    public final ViewGroup buildEmptyState(int color, String title, String text, int iconRes) {
        LinearLayout state = LayoutFactory.createLinearLayout(activity, LinearLayout.VERTICAL, Gravity.CENTER);
        state.setPadding(dp(16), dp(24), dp(16), dp(16));
        state.addView(UiUtils.createIconView(activity, iconRes, color), new LinearLayout.LayoutParams(dp(26), dp(26)));
        TextView titleView = UiUtils.createTextView(activity, 10f, -1183250, UiUtils.getBoldTypeface(activity));
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(8), 0, 0);
        state.addView(titleView);
        TextView textView = captionView(text);
        textView.setGravity(Gravity.CENTER);
        state.addView(textView);
        state.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return state;
    }

    public final View createActionButton(String label) {
        TextView button = UiUtils.createTextView(activity, 9f, -1, UiUtils.getBoldTypeface(activity));
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), dp(6), dp(16), dp(6));
        button.setBackground(roundedBackground(-14298266));
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    public final TextView captionView(String text) {
        TextView caption = UiUtils.createTextView(activity, 7.5f, -6642786, UiUtils.getMediumTypeface(activity));
        caption.setText(text);
        return caption;
    }

    public final Drawable roundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(12));
        return drawable;
    }

    public final Drawable circleBackground() {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0);
        ring.setStroke(dp(1.5f), -1);
        return ring;
    }

    /** The profile form: name and the avatar colour; its fields stay in formName/formColor. */
    public final View buildForm(String title, String name, int colorIndex, boolean withNumber, String number) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(PopupUi.createTitleView(activity, title));
        formName = new EditText(activity);
        formName.setHint(StringDecoder.decode("", ""));
        formName.setText(name);
        form.addView(formName);
        form.addView(captionView(StringDecoder.decode("", "")));
        formColor[0] = Math.floorMod(colorIndex, avatarColors.length);
        LinearLayout colors = new LinearLayout(activity);
        colors.setOrientation(LinearLayout.HORIZONTAL);
        View[] rings = new View[avatarColors.length];
        for (int i = 0; i < avatarColors.length; i++) {
            FrameLayout swatch = new FrameLayout(activity);
            View dot = new View(activity);
            dot.setBackground(new ColorDotDrawable(colorFor(i)));
            swatch.addView(dot, new FrameLayout.LayoutParams(dp(17), dp(17), Gravity.CENTER));
            View ring = new View(activity);
            ring.setBackground(circleBackground());
            ring.setVisibility(i == formColor[0] ? View.VISIBLE : View.INVISIBLE);
            swatch.addView(ring, new FrameLayout.LayoutParams(dp(23), dp(23), Gravity.CENTER));
            rings[i] = ring;
            swatch.setOnClickListener(new ColorSwatchListener(formColor, i, rings, 5));
            colors.addView(swatch, new LinearLayout.LayoutParams(dp(25), dp(25)));
        }
        form.addView(colors);
        return form;
    }

    /**
     * Sends a file to {@code target} as a multipart form; answers the id the
     * server gives it, or null with the reason in {@code lastError}.
     */
    public final String uploadFile(File file, byte[] data, String name, String target, String type) {
        String boundary = "----chat" + System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                out.writeBytes("--" + boundary + "\r\n");
                out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n");
                out.writeBytes("Content-Type: " + type + "\r\n\r\n");
                if (file != null) {
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                } else if (data != null) {
                    out.write(data);
                }
                out.writeBytes("\r\n--" + boundary + "--\r\n");
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                lastError = String.valueOf(code);
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                copy(in, body);
            }
            return body.toString("UTF-8").trim();
        } catch (Throwable e) {
            lastError = String.valueOf(e.getMessage());
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
    }

    private LinearLayout createHeader(String title, View.OnClickListener back) {
        LinearLayout header = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        header.setPadding(dp(12), dp(10), dp(12), dp(6));
        FrameLayout backButton = new FrameLayout(activity);
        backButton.setBackground(UiUtils.createTintedBackground(activity, -14275799, -15329001, 452984831));
        backButton.addView(UiUtils.createIconView(activity, R.drawable.cel_ic_voltar, -1183250), new FrameLayout.LayoutParams(dp(12), dp(12), Gravity.CENTER));
        backButton.setOnClickListener(back);
        header.addView(backButton, new LinearLayout.LayoutParams(dp(26), dp(26)));
        TextView titleView = UiUtils.createTextView(activity, 13f, -1183250, UiUtils.getBoldTypeface(activity));
        titleView.setText(title);
        titleView.setSingleLine(true);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1f);
        titleParams.leftMargin = dp(10);
        header.addView(titleView, titleParams);
        return header;
    }

    private View createRow(String title, String subtitle) {
        LinearLayout row = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        row.setPadding(dp(8), dp(7), dp(8), dp(7));
        row.setBackground(UiUtils.createOutlineBackground(10f, activity));
        String initial = title == null || title.isEmpty() ? "" : title.substring(0, 1).toUpperCase();
        row.addView(UiUtils.createTextButton(activity, 26, colorFor(title == null ? 0 : title.hashCode()), initial), new LinearLayout.LayoutParams(dp(26), dp(26)));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = UiUtils.createTextView(activity, 9.5f, -1183250, UiUtils.getBoldTypeface(activity));
        titleView.setText(title);
        titleView.setSingleLine(true);
        texts.addView(titleView);
        TextView subtitleView = captionView(subtitle);
        subtitleView.setSingleLine(true);
        texts.addView(subtitleView);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1f);
        textParams.leftMargin = dp(8);
        row.addView(texts, textParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(6);
        row.setLayoutParams(params);
        return row;
    }

    private TextView createBubble(String text, boolean mine) {
        TextView bubble = UiUtils.createTextView(activity, 9f, -1183250, UiUtils.getMediumTypeface(activity));
        bubble.setText(text);
        bubble.setPadding(dp(9), dp(5), dp(9), dp(5));
        bubble.setBackground(roundedBackground(mine ? -15053251 : -14275799));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = mine ? Gravity.END : Gravity.START;
        params.topMargin = dp(4);
        bubble.setLayoutParams(params);
        bubble.setMaxWidth(dp(180));
        return bubble;
    }

    private FrameLayout createCallButton(int color, int iconRes, View.OnClickListener listener) {
        FrameLayout button = PopupUi.createIconView(activity, color, iconRes, 0, 0);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(40), dp(40));
        params.setMargins(dp(10), 0, dp(10), 0);
        button.setLayoutParams(params);
        return button;
    }

    private int dp(float value) {
        return UiUtils.dpToPx(value, activity);
    }
}

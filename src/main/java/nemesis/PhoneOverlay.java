/*
 * Builds and runs a phone-style interface inside the game activity. The constructor looks up the
 * phone views by id, creates one panel controller per app screen, and fills in the status bar,
 * home grid, dock, settings cards and camera controls. Each open method calls resetScreens, which
 * hides every screen and stops the camera task and each panel's background work; it then records
 * the app in recents, shows its screen and runs animateIn. Timed work goes through one main-looper
 * handler, and the repeating tasks are kept in final fields so removeCallbacks can cancel them.
 * Preferences hold the wallpaper index, brightness, airplane, wifi and screen-scale settings.
 */
package nemesis;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import br.com.playfivecity.game.R;

import com.fenviza.game.gui.mobilemenu.RadarMapView;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Native phone overlay: home screen, settings, status bar and the built-in apps.
 */
public final class PhoneOverlay {

    // ----- Persisted preferences -----
    public static final String KEY_WALLPAPER_INDEX;
    /**
     * Read only to place the brightness slider, which runs from 0 to 100 and defaults to 80 when
     * unset; the scale applied to the container comes from KEY_SCREEN_SCALE.
     */
    public static final String KEY_BRIGHTNESS_LEVEL;
    /**
     * When true, updateClock shows silentLabel in the status bar; the toggle in the connections
     * card starts from this value, with a default of false.
     */
    public static final String KEY_AIRPLANE;
    /**
     * Controls whether updateClock shows the wifiIndicator signal view; it defaults to true both
     * here and in the settings toggle.
     */
    public static final String KEY_WIFI_ON;
    /**
     * Percent from 50 to 100, default 100; applyBrightness and the settings slider both clamp any
     * stored value into that range before use.
     */
    public static final String KEY_SCREEN_SCALE;
    // Available wallpaper resources.
    public static final int[] WALLPAPERS;

    static {
        StringCipher.decode("", "");
        // Keys are assigned once when the class loads, so every instance and every preference read
        // shares the same values.
        KEY_WALLPAPER_INDEX = StringCipher.decode("", "");
        KEY_BRIGHTNESS_LEVEL = StringCipher.decode("", "");
        KEY_AIRPLANE = StringCipher.decode("", "");
        KEY_WIFI_ON = StringCipher.decode("", "");
        KEY_SCREEN_SCALE = StringCipher.decode("", "");
        // The array index is what gets persisted under KEY_WALLPAPER_INDEX and set as each
        // thumbnail's tag, so reordering or removing entries changes which image a saved index
        // selects.
        WALLPAPERS = new int[]{
                R.drawable.wallpaper,
                R.drawable.wallpaper2,
                R.drawable.wallpaper3,
                R.drawable.wallpaper4,
                R.drawable.wallpaper5,
                R.drawable.wallpaper6,
                R.drawable.wallpaper7,
                R.drawable.wallpaper8,
                R.drawable.wallpaper9,
                R.drawable.wallpaper10,
                R.drawable.wallpaper11,
                R.drawable.wallpaper12,
                R.drawable.wallpaper13,
                R.drawable.wallpaper14,
        };
    }

    /**
     * Created lazily by openCamera at 240 by 320, the same 3:4 width-to-height ratio that cropRect
     * produces, and kept across camera sessions.
     */
    public Bitmap cameraFrame;
    /**
     * Second bitmap of the same size as cameraFrame, also allocated only on the first openCamera
     * and never recreated here.
     */
    public Bitmap cameraBuffer;
    /**
     * Card currently attached to container by showOverlay; there is at most one at a time, and
     * removeOverlay clears the field.
     */
    public LinearLayout overlay;
    public String pendingApp;
    /**
     * Banner currently shown; showBanner replaces any previous one and posts hideBannerTask 3200
     * ms later.
     */
    public LinearLayout banner;
    /**
     * Call popup attached to the activity content view rather than to container, so it stays
     * visible while the phone root is hidden; removeNotification detaches it.
     */
    public LinearLayout toast;

    /** Recently opened apps (most recent first). */
    public final ArrayList<String> recents = new ArrayList<>();

    /**
     * Main-looper handler, so every posted task runs on the UI thread; the tasks are reused field
     * instances, so removeCallbacks with the same object cancels them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Clock format used by updateClock, in the device default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(StringCipher.decode("", ""), Locale.getDefault());
    /**
     * Number of months added to the current date when buildCalendar picks the month to draw; 0 is
     * the current month and -1 the previous one.
     */
    public int monthOffset = 0;
    public boolean homeReady = true;
    /**
     * Set by openCamera before posting cameraTask; resetScreens and hide clear it when they remove
     * cameraTask.
     */
    public boolean cameraActive = false;
    public boolean iaActive = false;
    /**
     * While true, animateIn shows screens at full alpha and scale at once; goHome sets it and hide
     * clears it.
     */
    public boolean skipAnimation = false;
    /**
     * Each PhoneTask carries an integer selector that picks its job; goHome re-posts homeTask and
     * idleTask, and hide removes them.
     */
    public final PhoneTask cameraTask = new PhoneTask(this, 0);
    public final PhoneTask homeTask = new PhoneTask(this, 1);
    public final PhoneTask idleTask = new PhoneTask(this, 2);
    /**
     * Pending hides are cancelled before a new overlay or banner is attached, so a delay started
     * for an earlier view does not fire against the new one.
     */
    public final PhoneAction hideOverlayTask = new PhoneAction(this, 22);
    public final PhoneAction hideBannerTask = new PhoneAction(this, 23);

    public final NvEventQueueActivity activity;
    public final SharedPreferences prefs;
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final ImageView wallpaper;
    public final LinearLayout homeScreen;
    public final ScrollView settingsScreen;
    /**
     * App screens. resetScreens sets each of these, plus homeScreen and settingsScreen, to GONE,
     * so the caller can then show exactly one.
     */
    public final FrameLayout cameraScreen, galleryScreen, whatsappScreen, calendarScreen, phoneScreen, bankScreen, calcScreen, musicScreen, mapsScreen, iaScreen, recentsScreen;
    /**
     * Game surface from the activity layout, shared with the chat panel and checked by
     * isSurfaceReady.
     */
    public final SurfaceView cameraSurface;
    /**
     * ChatPanel built over whatsappScreen; goHome, hide and resetScreens use it for call state,
     * recording, playback and its keyboard.
     */
    public final ChatPanel cameraController;
    public final DialerPanel dialerController;
    public final PaymentPanel bankController;
    public final CalcController calcController;
    public final MusicPanel musicController;
    public final MapsController mapsController;
    /**
     * FeedbackOverlay over iaScreen; openIa seeds its item list when empty and rebuilds it.
     */
    public final FeedbackOverlay iaController;
    public final TextView clockView;
    public final TextView silentLabel;
    /**
     * The SignalView toggled by KEY_WIFI_ON; a separate WifiView is always added to the status bar
     * and is not kept in a field.
     */
    public final SignalView wifiIndicator;
    /**
     * These status views stay null when the layout has no status info container, and updateClock
     * checks each one before use.
     */
    public final BatteryView batteryView;
    public final TextView chargingLabel;
    /**
     * Null when the clock's parent is not a RelativeLayout.
     */
    public final NotificationIcon notifIcon;

    /**
     * Full-size image under the camera bars; it is added to cameraScreen first, so the bars draw
     * over it.
     */
    public final ImageView cameraPreview;
    public final ImageView lastPhotoThumb; // miniatura da última foto na câmera

    /**
     * Must run after the activity has inflated the phone layout. appGrid, dock, settingsContent,
     * wallpaper and the screen fields are used without null checks, while the phone screen, search
     * field, status info, clock and nav buttons are optional.
     */
    public PhoneOverlay(NvEventQueueActivity a) {
        activity = a;
        // Private preferences file for this overlay; every KEY_ constant is read and written here.
        prefs = activity.getSharedPreferences(StringCipher.decode("", ""), android.content.Context.MODE_PRIVATE);
        root      = activity.findViewById(R.id.phone_native_root);
        container = activity.findViewById(R.id.phone_native_container);
        wallpaper = activity.findViewById(R.id.phone_wallpaper);
        homeScreen     = activity.findViewById(R.id.phone_home);
        settingsScreen = activity.findViewById(R.id.phone_settings);
        LinearLayout settingsContent = activity.findViewById(R.id.phone_settings_content);
        LinearLayout appGrid   = activity.findViewById(R.id.phone_app_grid);
        LinearLayout dock      = activity.findViewById(R.id.phone_dock);
        cameraScreen   = activity.findViewById(R.id.phone_camera);
        galleryScreen  = activity.findViewById(R.id.phone_gallery);
        whatsappScreen = activity.findViewById(R.id.phone_whatsapp);
        calendarScreen = activity.findViewById(R.id.phone_calendar);
        phoneScreen    = activity.findViewById(R.id.phone_telefone);
        bankScreen     = activity.findViewById(R.id.phone_banco);
        calcScreen     = activity.findViewById(R.id.phone_calc);
        musicScreen    = activity.findViewById(R.id.phone_music);
        mapsScreen     = activity.findViewById(R.id.phone_maps);
        iaScreen       = activity.findViewById(R.id.phone_ia);
        recentsScreen  = activity.findViewById(R.id.phone_recents);
        cameraSurface  = activity.findViewById(R.id.main_sv);

        // Rounded corners of the phone screen via an outline provider.
        View screen = activity.findViewById(R.id.phone_screen);
        View settingsPanel = settingsScreen;
        if (screen != null) {
            // 16 dp corner radius; with clip-to-outline, everything inside the phone screen,
            // wallpaper included, is cut to the rounded shape.
            float r = dp(16);
            screen.setOutlineProvider(new RoundRectOutlineProvider(r, 0));
            screen.setClipToOutline(true);
        }
        // Controllers receive their screen as a container; the callbacks into this overlay are
        // ActionHandler objects whose integer picks the reaction.
        cameraController = new ChatPanel(activity, whatsappScreen);
        cameraController.cameraSurface = cameraSurface;
        cameraController.popupState = new ActionHandler(this, 7);
        // Fields are set directly: an empty query, an empty contact map and history, DEFAULT mode,
        // and a date format with an explicit locale instead of the device default.
        DialerPanel dialer = new DialerPanel();
        dialer.query = "";
        dialer.contacts = new LinkedHashMap<>();
        dialer.history = new ArrayList<>();
        dialer.mode = Mode.DEFAULT;
        dialer.contactName = "";
        // Both listeners start null and are replaced with ActionHandler callbacks right after the
        // panel is stored in dialerController.
        dialer.callListener = null;
        dialer.closeListener = null;
        dialer.dateFormat = new SimpleDateFormat(StringCipher.decode("", ""),
                new Locale(StringCipher.decode("", ""), StringCipher.decode("", "")));
        dialer.activity = activity;
        dialer.container = phoneScreen;
        dialerController = dialer;
        dialerController.callListener = new ActionHandler(this, 8);
        dialerController.closeListener = new ActionHandler(this, 0);
        bankController = new PaymentPanel(activity, bankScreen);
        bankController.callback = new ActionHandler(this, 1);
        calcController = new CalcController(activity, calcScreen);
        musicController = new MusicPanel(activity, musicScreen);
        mapsController = new MapsController(activity, mapsScreen);
        iaController = new FeedbackOverlay(activity, iaScreen);
        iaController.pendingAction = new ActionHandler(this, 2);
        iaController.selectedAction = new ActionHandler(this, 3);

        clockView = activity.findViewById(R.id.phone_statusbar_time);
        LinearLayout statusInfo = activity.findViewById(R.id.phone_statusbar_info);
        // Status bar icons.
        if (statusInfo != null) {
            // Children from the layout are dropped, so the items below appear in exactly this
            // left-to-right order.
            statusInfo.removeAllViews();
            silentLabel = makeStatusText(StringCipher.decode("", ""));
            statusInfo.addView(silentLabel);
            statusInfo.addView(makeStatusText(StringCipher.decode("", "")));
            // statusParams(n) gives each item a left margin of n dp and centers it vertically.
            statusInfo.addView(new WifiView(activity), statusParams(2));
            wifiIndicator = new SignalView(activity);
            statusInfo.addView(wifiIndicator, statusParams(3));
            batteryView = new BatteryView(activity);
            statusInfo.addView(batteryView, statusParams(3));
            chargingLabel = makeStatusText(StringCipher.decode("", ""));
            statusInfo.addView(chargingLabel);
        } else {
            silentLabel = null;
            wifiIndicator = null;
            batteryView = null;
            chargingLabel = null;
        }
        // Notification icon between the clock and the status info; starts hidden.
        if (clockView != null && clockView.getParent() instanceof RelativeLayout) {
            // MATCH_PARENT width, bounded by END_OF the clock and START_OF the status info,
            // squeezes the icon into the gap between the two.
            RelativeLayout sb = (RelativeLayout) clockView.getParent();
            notifIcon = new NotificationIcon(activity);
            RelativeLayout.LayoutParams nlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            nlp.addRule(RelativeLayout.END_OF, R.id.phone_statusbar_time);
            nlp.addRule(RelativeLayout.START_OF, R.id.phone_statusbar_info);
            nlp.setMarginStart(dp(8)); nlp.setMarginEnd(dp(6));
            sb.addView(notifIcon, nlp);
            notifIcon.setVisibility(View.GONE);
        } else notifIcon = null;

        // Saved wallpaper. Default = wallpaper 0.
        setWallpaper(prefs.getInt(KEY_WALLPAPER_INDEX, 0));

        homeScreen.setBackground(new FillBackground(1));
        // The search field is optional in the layout; when present it only gets a background here,
        // with no listener.
        View search = activity.findViewById(R.id.phone_search);
        if (search != null) search.setBackground(UiUtils.createDefaultBackground(12, activity));

        TextView searchText = activity.findViewById(R.id.phone_search_txt);
        if (searchText != null) searchText.setTypeface(UiUtils.getMediumTypeface(activity));

        if (clockView != null) clockView.setTypeface(UiUtils.getBoldTypeface(activity));
        // Home screen app grid.
        appGrid.removeAllViews();
        // Each row is a horizontal LinearLayout whose icons have width 0 and weight 1, so four
        // icons split a row into quarters.
        LinearLayout row1 = makeAppRow();
        // Each AppInfo carries a PhoneAction whose integer selects what opens; makeAppIcon wires
        // the AppInfo to the click listener.
        row1.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_calendario, new PhoneAction(this, 10)), true));
        row1.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_galeria, new PhoneAction(this, 12)), true));
        row1.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_controle_jogos, new PhoneAction(this, 13)), true));
        row1.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_sos, new PhoneAction(this, 14)), true));
        appGrid.addView(row1);

        LinearLayout row2 = makeAppRow();
        row2.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_gps, new PhoneAction(this, 15)), true));
        row2.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_banco, new PhoneAction(this, 16)), true));
        row2.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_calculadora, new PhoneAction(this, 17)), true));
        row2.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_maps, new PhoneAction(this, 18)), true));
        appGrid.addView(row2);

        LinearLayout row3 = makeAppRow();
        row3.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_claude, new PhoneAction(this, 19)), true));
        row3.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_spotif, new PhoneAction(this, 20)), true));
        row3.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_insta, new PhoneAction(this, 11)), true));
        // The third row has three icons; this weight-1 spacer fills the fourth slot, so those
        // icons keep the same width and columns as the rows above.
        View row3Spacer = new View(activity);
        row3Spacer.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1));
        row3.addView(row3Spacer);
        appGrid.addView(row3);

        // Dock.
        dock.removeAllViews();
        // Dock icons pass false to makeAppIcon, so they show no text label.
        dock.setBackground(UiUtils.createDefaultBackground(16, activity));
        int p = dp(4);
        dock.setPadding(p, dp(7), p, dp(7));
        dock.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_telefone, new PhoneAction(this, 4)), false));
        dock.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_whats, new PhoneAction(this, 5)), false));
        dock.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_camera, new PhoneAction(this, 6)), false));
        dock.addView(makeAppIcon(new AppInfo(StringCipher.decode("", ""), StringCipher.decode("", ""), R.drawable.phone_ic_config, new PhoneAction(this, 7)), false));

        // Settings layout.
        settingsContent.removeAllViews();
        // settingsPanel is the same view as settingsScreen.
        settingsPanel.setBackground(new PanelBackground());
        settingsContent.setPadding(dp(12), dp(8), dp(12), dp(16));
        // Clipping is off so child cards can draw outside the content bounds.
        settingsContent.setClipChildren(false);
        settingsContent.setClipToPadding(false);

        TextView title = UiUtils.createTextView(activity, 16, -1183250, UiUtils.getBoldTypeface(activity));
        title.setText(StringCipher.decode("", ""));
        title.setPadding(0, dp(4), 0, dp(10));
        settingsContent.addView(title);

        LinearLayout searchBar = new LinearLayout(activity);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setPadding(dp(10), 0, dp(10), 0);
        // The search bar is visual only; nothing here attaches a listener to it.
        searchBar.setBackground(UiUtils.createSelectedBackground(10, activity));
        ImageView magnifier = UiUtils.createIconView(activity,
                R.drawable.cel_ic_busca, -9537678);
        searchBar.addView(magnifier, new LinearLayout.LayoutParams(dp(11), dp(11)));
        TextView searchHint = UiUtils.createTextView(activity, 8.5f, -9537678, UiUtils.getMediumTypeface(activity));
        searchHint.setText(StringCipher.decode("", ""));
        LinearLayout.LayoutParams hLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hLp.leftMargin = dp(7);
        searchBar.addView(searchHint, hLp);
        settingsContent.addView(searchBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(28)));

        // Device card.
        LinearLayout networkCard = makeCard();
        // An empty right text makes addArrowRow skip the value label and show only the arrow.
        addArrowRow(networkCard, -8484201, R.drawable.cel_ic_celular, StringCipher.decode("", ""), "");
        addArrowRow(networkCard, -12746784, R.drawable.cel_ic_atualizar, StringCipher.decode("", ""), "");
        addArrowRow(networkCard, -13326253, R.drawable.cel_ic_escudo, StringCipher.decode("", ""), "");
        settingsContent.addView(networkCard);

        // Connections card.
        LinearLayout netCard = makeCard();
        // Toggles start from the stored preference. What a change does is up to
        // SettingToggleListener, with selector 0 for this row and 1 for the next toggle.
        addToggle(netCard, -14575885, R.drawable.cel_ic_wifi, StringCipher.decode("", ""),
                prefs.getBoolean(KEY_WIFI_ON, true), new SettingToggleListener(this, 0));
        addArrowRow(netCard, -12627531, R.drawable.cel_ic_bluetooth, StringCipher.decode("", ""), StringCipher.decode("", ""));
        addArrowRow(netCard, -13722025, R.drawable.cel_ic_sinal, StringCipher.decode("", ""), "");
        addToggle(netCard, -7453523, R.drawable.cel_ic_silencio, StringCipher.decode("", ""),
                prefs.getBoolean(KEY_AIRPLANE, false), new SettingToggleListener(this, 1));
        settingsContent.addView(netCard);

        // Display card: brightness and screen scale.
        LinearLayout displayCard = makeCard();
        addRow(displayCard, -680437, R.drawable.cel_ic_sol, StringCipher.decode("", ""));
        // Brightness slider from 0 to 100, starting at the stored level or at 80.
        addSlider(100, prefs.getInt(KEY_BRIGHTNESS_LEVEL, 80), new SeekListener(this, 1), displayCard);
        // Clamped to 50..100, so a stored 30 becomes 50 and a stored 120 becomes 100.
        int lvl = Math.max(50, Math.min(100, prefs.getInt(KEY_SCREEN_SCALE, 100)));
        LinearLayout fontRow = addRow(displayCard, -10453621, R.drawable.cel_ic_expandir, StringCipher.decode("", ""));
        TextView pctText = UiUtils.createTextView(activity, 8, -6642786, UiUtils.getMediumTypeface(activity));
        pctText.setText(lvl + StringCipher.decode("", ""));
        fontRow.addView(pctText);
        // The slider runs from 0 to 50 and is offset by 50, so a 75 percent scale is progress 25;
        // ScaleSeekListener receives pctText to keep the label in step.
        addSlider(50, lvl - 50, new ScaleSeekListener(this, pctText), displayCard);
        settingsContent.addView(displayCard);

        LinearLayout wallCard = makeCard();
        addRow(wallCard, -15817289, R.drawable.cel_ic_imagem, StringCipher.decode("", ""));

        // Wallpaper thumbnails.
        int currentWall = prefs.getInt(KEY_WALLPAPER_INDEX, 0);
        // currentWall is read after setWallpaper has stored the possibly corrected index, and
        // apply updates the in-memory value at once, so an out-of-range saved value already reads
        // back as 0 and the first thumbnail is marked.
        HorizontalScrollView wallRow = new HorizontalScrollView(activity);
        wallRow.setHorizontalScrollBarEnabled(false);
        wallRow.setClipToPadding(false);
        wallRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout wallInner = new LinearLayout(activity);
        wallInner.setOrientation(LinearLayout.HORIZONTAL);
        wallInner.setClipChildren(false);
        wallInner.setPadding(dp(10), dp(2), dp(10), dp(10));
        // Thumbnails are 40 by 62 dp with a 7 dp gap and scroll sideways inside wallRow.
        int thumbW = dp(40), thumbH = dp(62);
        for (int i = 0; i < WALLPAPERS.length; i++) {
            // Wallpaper preview inside a rounded frame.
            FrameLayout thumb = new FrameLayout(activity);
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(thumbW, thumbH);
            tlp.rightMargin = dp(7);
            thumb.setLayoutParams(tlp);
            // The tag stores the wallpaper index.
            thumb.setTag(i);
            float tr = dp(6);
            thumb.setOutlineProvider(new RoundRectOutlineProvider(tr, 1));
            thumb.setClipToOutline(true);
            UiUtils.applyElevation(thumb, 3);

            ImageView img = new ImageView(activity);
            img.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setImageResource(WALLPAPERS[i]);
            thumb.addView(img);

            // Selection border + check badge.
            thumb.addView(new View(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Child order matters: index 0 is the image, 1 the border view and 2 this badge, and
            // styleSelected reads children 1 and 2 by position.
            FrameLayout badge = new FrameLayout(activity);
            badge.setBackground(UiUtils.createTintedBackground(activity, -9707882, -13722025, 1728053247));
            badge.addView(UiUtils.createIconView(activity, R.drawable.cel_ic_check, -16048366),
                    new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.CENTER));
            FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(dp(13), dp(13), Gravity.END | Gravity.TOP);
            blp.setMargins(0, dp(3), dp(3), 0);
            thumb.addView(badge, blp);

            // Sets the initial state only; later selection changes go through ColorSwatchListener.
            styleSelected(thumb, i == currentWall);
            final int idx = i;
            // The listener receives this thumbnail's index, wallInner (the row holding every
            // thumbnail) and selector 3.
            thumb.setOnClickListener(new ColorSwatchListener(this, idx, wallInner, 3));
            thumb.setOnTouchListener(new PressEffect());
            wallInner.addView(thumb);
        }
        wallRow.addView(wallInner);
        wallCard.addView(wallRow);
        settingsContent.addView(wallCard);

        // Camera setup.
        FrameLayout cb = cameraScreen;
        // The camera screen is rebuilt from scratch. Views are added in drawing order, preview
        // first, so the top and bottom bars draw above it.
        cb.removeAllViews(); cb.setBackgroundColor(Color.BLACK);
        cameraPreview = new ImageView(activity);
        cameraPreview.setBackgroundColor(Color.BLACK);
        cameraPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cb.addView(cameraPreview,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Top bar (settings / flash / clock).
        LinearLayout camTop = new LinearLayout(activity);
        camTop.setOrientation(LinearLayout.HORIZONTAL);
        camTop.setGravity(Gravity.CENTER_VERTICAL);
        // The gradient runs from the first color down to 0, which is fully transparent.
        camTop.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{-1291845632, 0}));
        camTop.setPadding(dp(14), dp(4), dp(14), dp(4));
        camTop.addView(makeIcon(R.drawable.cel_ic_engrenagem));
        camTop.addView(makeSpacer());
        camTop.addView(makeIcon(R.drawable.cel_ic_flash));
        camTop.addView(makeSpacer());
        TextView camClock = UiUtils.createTextView(activity, 8.5f, -1, UiUtils.getBoldTypeface(activity));
        // camClock is a local that is not kept, so updateClock does not refresh this text.
        camClock.setText(StringCipher.decode("", ""));
        camTop.addView(camClock);
        camTop.addView(makeSpacer());
        camTop.addView(makeIcon(R.drawable.cel_ic_relogio));
        cb.addView(camTop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(26), Gravity.TOP));
        // Bottom bar: mode labels, then last photo / shutter / flip.
        LinearLayout camBar = new LinearLayout(activity);
        camBar.setOrientation(LinearLayout.VERTICAL);
        camBar.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{-654311424, -1728053248, 0}));
        camBar.setClipChildren(false);
        camBar.setPadding(dp(6), dp(18), dp(6), dp(12));

        // Three mode labels; only the middle one is created active, so it is larger and bold.
        LinearLayout modes = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER);
        modes.addView(makeLabel(StringCipher.decode("", ""), false));
        modes.addView(makeLabel(StringCipher.decode("", ""), true));
        modes.addView(makeLabel(StringCipher.decode("", ""), false));
        camBar.addView(modes);

        LinearLayout shutterRow = new LinearLayout(activity);
        shutterRow.setOrientation(LinearLayout.HORIZONTAL);
        shutterRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams srLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        srLp.topMargin = dp(6);
        shutterRow.setLayoutParams(srLp);

        lastPhotoThumb = new ImageView(activity);
        lastPhotoThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A rounded background plus clip-to-outline cuts the photo to the rounded frame.
        lastPhotoThumb.setBackground(new RoundedBackground(
                dp(8), false, -14012627, -15065828, 1728053247, Math.max(1.0f, dp(1))));
        lastPhotoThumb.setClipToOutline(true);
        UiUtils.applyElevation(lastPhotoThumb, 3);
        lastPhotoThumb.setOnClickListener(new PhoneClickListener(this, 5));
        lastPhotoThumb.setOnTouchListener(new PressEffect());
        FrameLayout thumbHolder = new FrameLayout(activity);
        thumbHolder.setClipChildren(false);
        thumbHolder.addView(lastPhotoThumb, new FrameLayout.LayoutParams(
                dp(30), dp(30), Gravity.CENTER));
        // The thumb, shutter and flip slots each have width 0 and weight 1, so the row splits into
        // three equal 48 dp tall parts.
        shutterRow.addView(thumbHolder, new LinearLayout.LayoutParams(0, dp(48), 1));

        FrameLayout shutterHolder = new FrameLayout(activity);
        shutterHolder.setClipChildren(false);
        // The 46 dp ring with a 2.5 dp stroke has an inner radius of 23 - 2.5 = 20.5 dp around the
        // 18.5 dp shutter radius, leaving a 2 dp gap.
        View shutterRing = new View(activity);
        GradientDrawable rd = new GradientDrawable();
        rd.setShape(GradientDrawable.OVAL);
        rd.setColor(0);
        rd.setStroke(dp(2.5f), -218103809);
        shutterRing.setBackground(rd);
        shutterHolder.addView(shutterRing, new FrameLayout.LayoutParams(
                dp(46), dp(46), Gravity.CENTER));
        View shutter = new View(activity);
        shutter.setBackground(UiUtils.createTintedBackground(activity, -1, -2893611, 855638016));
        UiUtils.applyElevation(shutter, 4);
        shutter.setContentDescription(StringCipher.decode("", ""));
        // PhoneClickListener handles the thumbnail, shutter and flip with selectors 5, 6 and 7.
        shutter.setOnClickListener(new PhoneClickListener(this, 6));
        shutter.setOnTouchListener(new PressEffect());
        shutterHolder.addView(shutter, new FrameLayout.LayoutParams(
                dp(37), dp(37), Gravity.CENTER));
        shutterRow.addView(shutterHolder, new LinearLayout.LayoutParams(0, dp(48), 1));

        FrameLayout flipHolder = new FrameLayout(activity);
        FrameLayout flip = new FrameLayout(activity);
        flip.setBackground(UiUtils.createDefaultBackground(15, activity));
        flip.setContentDescription(StringCipher.decode("", ""));
        flip.addView(UiUtils.createIconView(activity, R.drawable.cel_ic_girar, -1),
                new FrameLayout.LayoutParams(dp(14), dp(14), Gravity.CENTER));
        flip.setOnClickListener(new PhoneClickListener(this, 7));
        flip.setOnTouchListener(new PressEffect());
        flipHolder.addView(flip, new FrameLayout.LayoutParams(dp(30), dp(30), Gravity.CENTER));
        shutterRow.addView(flipHolder, new LinearLayout.LayoutParams(0, dp(48), 1));
        camBar.addView(shutterRow);

        cb.addView(camBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Runs only after lastPhotoThumb is assigned, because refreshLastPhoto returns early while
        // it is null.
        refreshLastPhoto();

        // Navigation bar buttons.
        View recents = activity.findViewById(R.id.phone_nav_recents);
        // Navigation buttons are optional in the layout; each one present gets a
        // PhoneClickListener with its own selector.
        View navHome = activity.findViewById(R.id.phone_nav_home);
        View navBack = activity.findViewById(R.id.phone_nav_back);
        if (recents != null) recents.setOnClickListener(new PhoneClickListener(this, 1));
        if (navHome != null) navHome.setOnClickListener(new PhoneClickListener(this, 2));
        if (navBack != null) navBack.setOnClickListener(new PhoneClickListener(this, 10));
    }

    /**
     * Six fixed avatar colors, indexed by avatarColor.
     */
    private static final int[] AVATAR_COLORS = {
            -14298266, -13322255, -1086377, -740352, -6543440, -12627531,
    };

    /**
     * Null or empty keys map to index 0. Otherwise the absolute hash code modulo 6 picks the
     * color: a hash of 13 gives 13 % 6 = 1, the second color. String hashes are deterministic, so
     * the same name always gets the same color.
     */
    public static int avatarColor(String key) {
        int h = (key == null || key.isEmpty()) ? 0 : Math.abs(key.hashCode());
        return AVATAR_COLORS[h % AVATAR_COLORS.length];
    }

    /** Largest centered 3:4 rectangle inside the given size, or null for an empty size. */
    public static Rect cropRect(int width, int height) {
        // The 3:4 box is fitted to the height first: 1920x1080 gives width round(1080*0.75)=810
        // and Rect(555,0,1365,1080). When that width is too wide, as for 300x800 (600 > 300), the
        // width becomes 300 and the height round(300/0.75)=400, giving Rect(0,200,300,600).
        if (width > 0 && height > 0) {
            int cropWidth = Math.round(height * 0.75F);
            int cropHeight;
            if (cropWidth > width) {
                cropHeight = Math.round(width / 0.75F);
                cropWidth = width;
            } else {
                cropHeight = height;
            }
            int left = (width - cropWidth) / 2;
            int top = (height - cropHeight) / 2;
            return new Rect(left, top, cropWidth + left, cropHeight + top);
        }
        return null;
    }

    /**
     * Active labels are 8.5 sp and bold in one color; inactive ones are 7.5 sp medium in another.
     * Padding and letter spacing are the same for both.
     */
    public final TextView makeLabel(String text, boolean active) {
        TextView modeLabel = UiUtils.createTextView(activity, active ? 8.5f : 7.5f, active ? -10758518 : -855638017, active ? UiUtils.getBoldTypeface(activity) : UiUtils.getMediumTypeface(activity));
        modeLabel.setText(text); modeLabel.setLetterSpacing(0.08f);
        modeLabel.setPadding(dp(8), dp(2), dp(8), dp(2)); return modeLabel;
    }

    /**
     * Adds the press effect only; the caller attaches the click listener, as buildCalendar does
     * for the month arrows.
     */
    public final FrameLayout makeIconButton(int ic, String label) { FrameLayout btn = new FrameLayout(activity); btn.setBackground(UiUtils.createTintedBackground(activity, -14275799, -15329001, 452984831)); btn.setContentDescription(label);
        btn.addView(UiUtils.createIconView(activity, ic, -1183250), new FrameLayout.LayoutParams(dp(11), dp(11), Gravity.CENTER)); UiUtils.applyElevation(btn, 2);
        btn.setOnTouchListener(new PressEffect());
        return btn;
    }

    /**
     * rot rotates the phone glyph: showRecentPopup uses 135 degrees for decline and 0 for accept.
     * The 30 dp square params with a 6 dp left margin are set here for a horizontal LinearLayout.
     */
    public final FrameLayout makeCallButton(int c1, int c2, float rot, String label, Runnable action) { FrameLayout btn = new FrameLayout(activity);
        btn.setBackground(UiUtils.createTintedBackground(activity, c1, c2, 1442840575)); btn.setContentDescription(label);
        View icon = UiUtils.createIconView(activity, R.drawable.cel_ic_fone, -1);
        icon.setRotation(rot);
        btn.addView(icon, new FrameLayout.LayoutParams(dp(14), dp(14), Gravity.CENTER)); UiUtils.applyElevation(btn, 4);
        btn.setOnTouchListener(new PressEffect());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(30), dp(30)); lp.leftMargin = dp(6);
        btn.setLayoutParams(lp); btn.setOnClickListener(new RunnableClickListener(1, action));
        return btn; }

    /** Shows a card on top of the home screen. */
    public final void showOverlay(LinearLayout v) {
        // Order: cancel a pending overlay hide, drop the old overlay, switch to the home screen,
        // then attach the new card at the top with 8 dp margins.
        handler.removeCallbacks(hideOverlayTask);
        removeOverlay();
        showHomeScreen();
        overlay = v;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP); lp.setMargins(dp(8), dp(8), dp(8), 0);
        container.addView(overlay, lp); container.setScaleX(1f); container.setScaleY(1f);
        root.setVisibility(View.VISIBLE);
        updateClock();
        // Posted to container, so the selector-0 action runs on a later loop pass, after the card
        // is attached.
        container.post(new PhoneAction(this, 0));
    }

    /**
     * Moves to the front without duplicates: with [A, B, C], adding B gives [B, A, C]. This method
     * sets no size limit.
     */
    public final void addRecent(String app) { recents.remove(app); recents.add(0, app); }

    /** Camera thumbnail of the newest photo. */
    public final void refreshLastPhoto() {
        // Null until the constructor has built the camera bar.
        if (lastPhotoThumb == null) return;
        // Element 0 is treated as the newest, so the order photoFiles returns decides which photo
        // appears. No photos clears the image; a failed decode leaves the previous image showing.
        File[] list = BitmapDecoder.photoFiles(activity);
        if (list == null || list.length <= 0) { lastPhotoThumb.setImageDrawable(null); return; }
        // The requested decode size matches the 30 dp view, not the full photo.
        Bitmap thumb = BitmapDecoder.decode(list[0], dp(30), dp(30));
        if (thumb != null) lastPhotoThumb.setImageBitmap(thumb);
    }

    public final void removeOverlay() {
        // Removal errors are swallowed and the field is cleared either way, so the next
        // showOverlay starts with no overlay.
        LinearLayout layout = overlay;
        if (layout != null) {
            try {
                container.removeView(layout);
            } catch (Throwable ignored) {}
            overlay = null;
        }
    }

    public final void removeBanner() {
        // Same pattern as removeOverlay, applied to the banner.
        LinearLayout layout = banner;
        if (layout != null) {
            try {
                container.removeView(layout);
            } catch (Throwable ignored) {}
            banner = null;
        }
    }

    /**
     * A divider goes before every row except the first in the card. The label has weight 1, which
     * pushes whatever the caller appends to the returned row (value text, switch, arrow, percent)
     * to the end.
     */
    public final LinearLayout addRow(LinearLayout c, int color, int ic, String label){ if(c.getChildCount()>0) c.addView(UiUtils.createDivider(activity, 42, 0));
        LinearLayout row = LayoutFactory.createLinearLayout(activity, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL); row.setPadding(dp(10), dp(7), dp(10), dp(7));
        row.addView(UiUtils.createIconContainer(activity, color, ic, 22), new LinearLayout.LayoutParams(dp(22), dp(22)));
        TextView lb = UiUtils.createTextView(activity, 9.5f, -1183250, UiUtils.getMediumTypeface(activity));
        lb.setText(label); LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1); lp.leftMargin = dp(10);
        row.addView(lb, lp); c.addView(row); return row; }

    // Show home layout.
    public final void goHome() {
        // Set first, so every screen shown below appears without the fade and scale animation.
        skipAnimation = true;
        handler.removeCallbacks(hideOverlayTask);
        removeOverlay();
        if (container != null) {
            container.animate().cancel();
            container.setAlpha(1f);
            // The container is shifted down by its own height, or by 363 dp before its first
            // layout while the height is still 0, ready for the posted actions below.
            container.setTranslationY(container.getHeight() > 0 ? container.getHeight() : dp(363));
        }

        // A non-empty caller name on the chat panel means a call is in progress, so the phone goes
        // back to the call screen instead of the home screen.
        ChatPanel wa = cameraController;
        if (wa != null && !wa.callerName.isEmpty()) {
            // Back to the ongoing call screen.
            resetScreens();
            // The recents entry goes to the chat app, because the call screen lives on
            // whatsappScreen.
            addRecent(StringCipher.decode("", ""));
            whatsappScreen.setVisibility(View.VISIBLE);
            if (!wa.callerName.isEmpty()) {
                wa.showCallScreen(wa.callerName, wa.peerName, wa.callerStatus);
                wa.dialogOverlay = null;
                wa.showPendingDialog();
            }
        } else {
            showHomeScreen();
        }
        if (root.getVisibility() != View.VISIBLE) root.setVisibility(View.VISIBLE);
        applyBrightness();
        updateClock();
        // Removing before posting keeps a single queued instance of each task when goHome is
        // called repeatedly.
        handler.removeCallbacks(homeTask); handler.post(homeTask);
        handler.removeCallbacks(idleTask); handler.post(idleTask);
        // With no container there is nothing to animate, so skipAnimation is cleared at once;
        // otherwise the posted selector-1 action runs later.
        if (container == null) skipAnimation = false; else container.post(new PhoneAction(this, 1));
        if (container == null) return;
        container.post(new PhoneAction(this, 21));
    }

    /**
     * The open methods share this order: resetScreens, addRecent, show the screen, animateIn, then
     * app-specific setup.
     */
    public final void openIa() { resetScreens(); addRecent(StringCipher.decode("", "")); iaScreen.setVisibility(View.VISIBLE);
        animateIn(iaScreen);
        // An empty list is seeded with one entry whose label is a random menuLabels element.
        // Math.random() is below 1, so the cast index runs from 0 to length - 1.
        if (iaController.items.isEmpty()) iaController.items.add(new ReportItem(FeedbackOverlay.menuLabels[(int) (Math.random() * FeedbackOverlay.menuLabels.length)], false));
        iaController.rebuild();
    }

    public final void openBank() { resetScreens(); addRecent(StringCipher.decode("", "")); bankScreen.setVisibility(View.VISIBLE);
        animateIn(bankScreen);
        // A loaded panel shows its balance page at once; otherwise it is marked LOADING and given
        // a spinner with a message.
        if (bankController.loaded) {
            bankController.showBalancePage();
        } else {
            bankController.state = PanelState.LOADING;
            // Loading placeholder.
            LinearLayout loading = bankController.createRootLayout();
            loading.setGravity(Gravity.CENTER);
            NvEventQueueActivity act = bankController.activity;
            ProgressBar pb = new ProgressBar(act);
            pb.setIndeterminateTintList(ColorStateList.valueOf(-10758518));
            loading.addView(pb, new LinearLayout.LayoutParams(
                    UiUtils.dpToPx(24f, act),
                    UiUtils.dpToPx(24f, act)));
            TextView msg = UiUtils.createTextView(act, 8.5f, -6642786, UiUtils.getMediumTypeface(act));
            msg.setText(StringCipher.decode("", ""));
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tlp.topMargin = UiUtils.dpToPx(10f, act);
            loading.addView(msg, tlp);
        }
        // The command is sent on every open, whether or not the data was already loaded.
        bankController.sendCommand(StringCipher.decode("", ""));
    }

    public final void openCalc() {
        resetScreens(); addRecent(StringCipher.decode("", ""));
        calcScreen.setVisibility(View.VISIBLE);
        animateIn(calcScreen);
        // Calculator state is reset on every open, so an earlier result is not carried over.
        calcController.total = 0.0; calcController.operator = '\0'; calcController.freshInput = true;
        calcController.expression = "";
        calcController.setExpression(StringCipher.decode("", ""));
        // The whole calculator UI is rebuilt on each open, and the new views are stored back on
        // calcController fields for refreshDisplay to write to.
        FrameLayout innerContainer = calcController.container; innerContainer.removeAllViews(); innerContainer.setBackground(new PanelBackground());
        NvEventQueueActivity act = calcController.activity;
        LinearLayout body = new LinearLayout(act);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setClipChildren(false);
        body.setPadding(UiUtils.dpToPx(9f, act), 0, UiUtils.dpToPx(9f, act), UiUtils.dpToPx(8f, act));
        body.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Title above the display.
        TextView calcTitle = UiUtils.createTextView(act, 15f, -1183250, UiUtils.getBoldTypeface(act));
        calcTitle.setText(StringCipher.decode("", ""));
        calcTitle.setPadding(UiUtils.dpToPx(3f, act), UiUtils.dpToPx(10f, act), UiUtils.dpToPx(3f, act), UiUtils.dpToPx(8f, act));
        body.addView(calcTitle);

        // Display block: history, expression and large result.
        LinearLayout displayBlock = new LinearLayout(act);
        displayBlock.setOrientation(LinearLayout.VERTICAL);
        displayBlock.setBackground(UiUtils.createSelectedBackground(12, act));
        displayBlock.setPadding(UiUtils.dpToPx(12f, act), UiUtils.dpToPx(6f, act), UiUtils.dpToPx(12f, act), UiUtils.dpToPx(6f, act));
        LinearLayout.LayoutParams dLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dLp.setMargins(UiUtils.dpToPx(3f, act), 0, UiUtils.dpToPx(3f, act), UiUtils.dpToPx(8f, act));
        displayBlock.setLayoutParams(dLp);

        calcController.historyRow = new LinearLayout(act);
        calcController.historyRow.setOrientation(LinearLayout.VERTICAL);
        calcController.historyRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        displayBlock.addView(calcController.historyRow);

        calcController.expressionView = new TextView(act);
        calcController.expressionView.setTextColor(-6642786);
        calcController.expressionView.setTypeface(UiUtils.getMediumTypeface(act));
        calcController.expressionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        calcController.expressionView.setGravity(Gravity.END);
        calcController.expressionView.setSingleLine(true);
        // Ellipsizing at the start keeps the end of a long expression visible.
        calcController.expressionView.setEllipsize(TextUtils.TruncateAt.START);
        calcController.expressionView.setPadding(0, UiUtils.dpToPx(4f, act), 0, 0);
        displayBlock.addView(calcController.expressionView);

        calcController.resultView = new TextView(act);
        calcController.resultView.setTextColor(-1183250);
        calcController.resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        calcController.resultView.setTypeface(UiUtils.getBoldTypeface(act));
        calcController.resultView.setGravity(Gravity.END);
        calcController.resultView.setSingleLine(true);
        calcController.resultView.setEllipsize(TextUtils.TruncateAt.START);
        calcController.resultView.setPadding(0, UiUtils.dpToPx(2f, act), 0, UiUtils.dpToPx(3f, act));
        displayBlock.addView(calcController.resultView);
        body.addView(displayBlock);

        // Five rows of four keys. createKey's first argument selects the key style and each
        // CalcKeyAction selector what the key does; selector 1 is on the last key of the last row.
        body.addView(calcController.createRow(calcController.createKey(2, StringCipher.decode("", ""), new CalcKeyAction(calcController, 0)), calcController.createKey(2, StringCipher.decode("", ""), new CalcKeyAction(calcController, 2)), calcController.createKey(2, StringCipher.decode("", ""), new CalcKeyAction(calcController, 3)), calcController.createKey(1, StringCipher.decode("", ""), new CalcKeyAction(calcController, 4))));
        body.addView(calcController.createRow(calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 5)), calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 6)), calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 7)), calcController.createKey(1, StringCipher.decode("", ""), new CalcKeyAction(calcController, 8))));
        body.addView(calcController.createRow(calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 9)), calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 10)), calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 11)), calcController.createKey(1, StringCipher.decode("", ""), new CalcKeyAction(calcController, 12))));
        body.addView(calcController.createRow(calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 13)), calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 14)), calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 15)), calcController.createKey(1, StringCipher.decode("", ""), new CalcKeyAction(calcController, 16))));
        body.addView(calcController.createRow(calcController.createKey(2, StringCipher.decode("", ""), new CalcKeyAction(calcController, 17)), calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 18)), calcController.createKey(0, StringCipher.decode("", ""), new CalcKeyAction(calcController, 19)), calcController.createKey(3, StringCipher.decode("", ""), new CalcKeyAction(calcController, 1))));
        innerContainer.addView(body);
        // The display is refreshed only after the history, expression and result views exist.
        calcController.refreshDisplay();
    }

    public final void openCamera() { resetScreens(); addRecent(StringCipher.decode("", "")); cameraScreen.setVisibility(View.VISIBLE);
        animateIn(cameraScreen);
        // Repeated here so a photo saved since construction shows in the thumbnail.
        refreshLastPhoto();
        // Camera app mode: the game chat stays hidden while the camera is open.
        try {
            // resetScreens has just turned this mode off, so it must be switched on after the
            // reset, not before.
            NvEventQueueActivity.setCameraAppMode(true);
            NvEventQueueActivity.setChatHiddenForApp(true);
        } catch (Throwable ignored) {}
        if (cameraActive) return; cameraActive = true;
        // Bitmaps are allocated once and reused on later opens.
        if (cameraFrame == null) cameraFrame = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        if (cameraBuffer == null) cameraBuffer = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        // resetScreens has already removed any queued cameraTask, so this post leaves one queued
        // instance.
        handler.post(cameraTask);
    }

    /**
     * The gallery is rebuilt from the photo files before the screen is shown, so added or removed
     * photos appear on each open.
     */
    public final void openGallery() { buildGallery(); resetScreens(); addRecent(StringCipher.decode("", "")); galleryScreen.setVisibility(View.VISIBLE);
        animateIn(galleryScreen);
    }

    /**
     * Home gets no recents entry; only app screens are recorded.
     */
    public final void showHomeScreen() { resetScreens(); homeScreen.setVisibility(View.VISIBLE);
        animateIn(homeScreen);
    }

    /** Incoming call popup with decline/accept buttons, shown over the activity content. */
    public final void showRecentPopup(String title, String subtitle) {
        // Any previous popup is removed first, even when the method then returns early because the
        // content view is missing.
        removeNotification();
        NvEventQueueActivity act = activity;
        ViewGroup contentRoot = act.findViewById(android.R.id.content);
        if (contentRoot == null) return;
        // A non-empty subtitle replaces the title for both the avatar letter and the bold line.
        // When the subtitle is empty, title must not be null, because isEmpty is called on it.
        if (subtitle != null && !subtitle.isEmpty()) { title = subtitle; }
        LinearLayout toast = LayoutFactory.createLinearLayout(act, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL); toast.setPadding(dp(10), dp(9), dp(10), dp(9)); toast.setBackground(cardBackground()); UiUtils.applyElevation(toast, 12);
        // Avatar.
        toast.addView(UiUtils.createTextButton(act, 32, avatarColor(title), title.isEmpty() ? StringCipher.decode("", "") : title.substring(0,1).toUpperCase()),
                new LinearLayout.LayoutParams(dp(32), dp(32)));
        // Title + subtitle.
        LinearLayout text = new LinearLayout(act); text.setOrientation(LinearLayout.VERTICAL);
        // The text column has weight 1 and fills the space between the avatar and the two call
        // buttons.
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(0, -2, 1); tlp.leftMargin = dp(8); tlp.rightMargin = dp(6); text.setLayoutParams(tlp);
        TextView tt = UiUtils.createTextView(act, 11, -1183250, UiUtils.getBoldTypeface(act)); tt.setText(title);
        TextView ms = UiUtils.createTextView(act, 8, -10758518, UiUtils.getMediumTypeface(act)); ms.setText(StringCipher.decode("", ""));
        text.addView(tt); LinearLayout.LayoutParams mslp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); mslp.topMargin = dp(3); text.addView(ms, mslp);
        toast.addView(text);
        // Red button (decline) and green button (accept).
        toast.addView(makeCallButton(-30070, -3590859, 135f, StringCipher.decode("", ""), new PhoneAction(this, 2)));
        // Accept uses PhoneAction selector 9 and decline selector 2; makeCallButton's click
        // listener runs them.
        toast.addView(makeCallButton(-9707882, -13722025, 0f, StringCipher.decode("", ""), new PhoneAction(this, 9)));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(230), -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL); lp.topMargin = dp(16);
        // Added to the activity content, not to the phone container.
        contentRoot.addView(toast, lp);
        // Kept so removeNotification can find and detach this popup later.
        this.toast = toast;
    }

    public final void openMaps() {
        resetScreens();
        addRecent(StringCipher.decode("", ""));
        mapsScreen.setVisibility(View.VISIBLE);
        animateIn(mapsScreen);
        MapsController maps = mapsController;
        FrameLayout panel = maps.container;
        // The map screen is rebuilt on every open, including a new RadarMapView.
        panel.removeAllViews();
        panel.setBackgroundColor(-16052723);
        NvEventQueueActivity act = maps.activity;
        FrameLayout layout = new FrameLayout(act);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maps.mapView = new RadarMapView(act);
        maps.mapView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Map taps go to a MultiDelegate with selector 24 on the maps controller.
        maps.mapView.setOnMapTapListener(new MultiDelegate(maps, 24));
        layout.addView(maps.mapView);
        View shade = new View(act);
        shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1728053248, 0}));
        layout.addView(shade, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(44f, act), Gravity.TOP));
        // Location pill.
        LinearLayout pill = new LinearLayout(act);
        pill.setOrientation(LinearLayout.HORIZONTAL);
        pill.setGravity(Gravity.CENTER_VERTICAL);
        pill.setPadding(UiUtils.dpToPx(8f, act), 0, UiUtils.dpToPx(11f, act), 0);
        pill.setBackground(UiUtils.createDefaultBackground(13f, act));
        UiUtils.applyElevation(pill, 4f);
        pill.addView(UiUtils.createIconView(act, R.drawable.cel_ic_pin, -10758518),
                new LinearLayout.LayoutParams(UiUtils.dpToPx(11f, act), UiUtils.dpToPx(11f, act)));
        TextView pillText = UiUtils.createTextView(act, 10f, -1183250, UiUtils.getBoldTypeface(act));
        pillText.setText(StringCipher.decode("", ""));
        LinearLayout.LayoutParams pillTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pillTextParams.leftMargin = UiUtils.dpToPx(5f, act);
        pill.addView(pillText, pillTextParams);
        FrameLayout.LayoutParams pillParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(26f, act), Gravity.START | Gravity.TOP);
        pillParams.setMargins(UiUtils.dpToPx(12f, act), UiUtils.dpToPx(10f, act), 0, 0);
        layout.addView(pill, pillParams);
        // Zoom buttons.
        LinearLayout zoom = new LinearLayout(act);
        zoom.setOrientation(LinearLayout.VERTICAL);
        zoom.setBackground(UiUtils.createDefaultBackground(13f, act));
        UiUtils.applyElevation(zoom, 4f);
        FrameLayout.LayoutParams zoomParams = new FrameLayout.LayoutParams(UiUtils.dpToPx(28f, act), -2, Gravity.END | Gravity.BOTTOM);
        zoomParams.setMargins(0, 0, UiUtils.dpToPx(12f, act), UiUtils.dpToPx(38f, act));
        // The two zoom factors are reciprocals: 1.25 × 0.8 = 1.
        zoom.addView(maps.createZoomButton(R.drawable.cel_ic_mais, StringCipher.decode("", ""),
                1.25f));
        View divider = new View(act);
        divider.setBackgroundColor(654311423);
        // Math.max keeps the divider at least 1 pixel tall on low-density screens.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, UiUtils.dpToPx(0.6f, act)));
        dividerParams.setMargins(UiUtils.dpToPx(6f, act), 0, UiUtils.dpToPx(6f, act), 0);
        zoom.addView(divider, dividerParams);
        zoom.addView(maps.createZoomButton(R.drawable.cel_ic_menos, StringCipher.decode("", ""),
                0.8f));
        layout.addView(zoom, zoomParams);
        // Bottom hint.
        TextView hint = UiUtils.createTextView(act, 7.5f, -419430401, UiUtils.getMediumTypeface(act));
        hint.setText(StringCipher.decode("", ""));
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(UiUtils.dpToPx(10f, act), 0, UiUtils.dpToPx(10f, act), 0);
        hint.setBackground(UiUtils.createDefaultBackground(11f, act));
        UiUtils.applyElevation(hint, 3f);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(22f, act), Gravity.BOTTOM);
        hintParams.setMargins(UiUtils.dpToPx(12f, act), 0, UiUtils.dpToPx(12f, act), UiUtils.dpToPx(10f, act));
        layout.addView(hint, hintParams);
        panel.addView(layout);
        // refreshPosted stops refresh tasks from stacking up. resetScreens clears it and removes
        // the task, so each open posts the task exactly once.
        if (!maps.refreshPosted) {
            maps.refreshPosted = true;
            maps.host.post(maps.refreshTask);
        }
        // A center request made while no map existed is stored as pendingCenter. It is posted to
        // the new mapView, so it runs once that view is attached, and the flag is cleared.
        if (maps.pendingCenter) {
            View mapView = maps.mapView;
            if (mapView != null) {
                float x = maps.pendingX;
                float y = maps.pendingY;
                mapView.post(new MapCenterTask(maps, x, y));
                maps.pendingCenter = false;
            }
        }
    }

    public final void openPhone() {
        resetScreens();
        addRecent(StringCipher.decode("", ""));
        phoneScreen.setVisibility(View.VISIBLE);
        animateIn(phoneScreen);
        DialerPanel dialer = dialerController;
        // Mode returns to DEFAULT on each open before the layout is rebuilt, and showMode then
        // draws that mode.
        dialer.mode = Mode.DEFAULT;
        dialer.buildLayout();
        dialer.sendCommand(StringCipher.decode("", ""));
        dialer.showMode(dialer.mode);
    }

    /** Slides a banner in from the top and hides it after a delay. */
    public final void showBanner(LinearLayout newBanner) {
        // With no container, the banner is not shown.
        ViewGroup c = container;
        if (c == null) return;
        handler.removeCallbacks(hideBannerTask);
        removeBanner();
        banner = newBanner;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        lp.setMargins(dp(8), dp(8), dp(8), 0);
        c.addView(banner, lp);
        // The banner starts 72 dp above its place and slides down over 220 ms; each call restarts
        // the 3200 ms hide timer.
        int d = dp(72);
        banner.setTranslationY(-d);
        banner.animate().translationY(0f).setDuration(220L).start();
        handler.postDelayed(hideBannerTask, 3200L);
    }

    public final void openWhatsapp() {
        resetScreens();
        addRecent(StringCipher.decode("", ""));
        whatsappScreen.setVisibility(View.VISIBLE);
        animateIn(whatsappScreen);
        cameraController.open();
    }

    public final void openWhatsappChat(String chatId) {
        // Null or empty ids fall back to the plain openWhatsapp.
        if (chatId != null && !chatId.isEmpty()) {
            resetScreens();
            addRecent(StringCipher.decode("", ""));
            whatsappScreen.setVisibility(View.VISIBLE);
            animateIn(whatsappScreen);
            ChatPanel chat = cameraController;
            if (chatId.isEmpty()) {
                chat.open();
                return;
            }
            // pendingChatId is set after resetScreens, which clears it. It stays set while the
            // panel is not ready; a ready panel opens the chat straight away and the id is
            // cleared.
            chat.pendingChatId = chatId;
            chat.open();
            if (chat.ready) {
                chat.pendingChatId = null;
                chat.openChat(chatId);
            }
            return;
        }
        openWhatsapp();
    }

    /**
     * Width 0 with weight 1, so the spacers in a row split the leftover space equally; the camera
     * top bar uses three of them to spread its icons.
     */
    public final View makeSpacer() { View v = new View(activity); v.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1)); return v; }

    /**
     * 5.5 sp bold white text without font padding, sized for the status bar, with a 2 dp left
     * margin.
     */
    public final TextView makeStatusText(String txt){
        TextView t = new TextView(activity);
        t.setText(txt); t.setTextColor(Color.WHITE); t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5.5f);
        t.setTypeface(t.getTypeface(), Typeface.BOLD); t.setIncludeFontPadding(false);
        t.setLayoutParams(statusParams(2)); return t;
    }

    public final LinearLayout.LayoutParams statusParams(int left){
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(left); lp.gravity = Gravity.CENTER_VERTICAL; return lp;
    }

    public final void openMusic() {
        resetScreens();
        addRecent(StringCipher.decode("", ""));
        musicScreen.setVisibility(View.VISIBLE);
        MusicPanel music = musicController;
        if (music != null) {
            Player player = Player.getInstance();
            // Opens on the player view when a track is current, otherwise on the list.
            music.playMode = player != null && player.getCurrentTrack() != null ? SearchState.PLAYER : SearchState.LIST;
            // The panel registers itself with the player and as the pending search listener;
            // resetScreens undoes both.
            music.getPlayer().musicPanel = music;
            NetworkRequests.pendingListener = music.searchListener;
            String tag = NetworkRequests.TAG;
            // When requests are not available, a waCommand is sent and logged; a failure to send
            // is only logged.
            if (!NetworkRequests.isAvailable()) {
                try {
                    NvEventQueueActivity.waCommand(StringCipher.decode("", ""));
                    Log.i(tag, StringCipher.decode("", ""));
                } catch (Throwable e) {
                    Log.w(tag, StringCipher.decode("", "") + e);
                }
            }
            music.rebuildView();
            // Removing before posting keeps a single queued playlistListener.
            music.mainHandler.removeCallbacks(music.playlistListener);
            music.mainHandler.post(music.playlistListener);
            if (NetworkRequests.isAvailable()) NetworkRequests.fetchState(new MultiDelegate(new TaskDispatcher(music, 3), 26));
            // Track and playlist requests are made once per panel, guarded by flags that nothing
            // in this class resets.
            if (!music.tracksRequested && NetworkRequests.isAvailable()) {
                music.tracksRequested = true;
                SearchCallback callback = new SearchCallback(music, 2);
                NetworkRequests.fetch(StringCipher.decode("", ""), callback);
            }
            if (!music.playlistsRequested && NetworkRequests.isAvailable()) {
                music.playlistsRequested = true;
                SearchCallback callback = new SearchCallback(music, 3);
                if (NetworkRequests.isAvailable()) {
                    NetworkRequests.load(StringCipher.decode("", ""), callback, true);
                }
            }
        }
        // Unlike the other open methods, the animation starts only after all the setup above.
        animateIn(musicScreen);
    }

    /**
     * All checks must pass: a holder, a valid surface, and a laid-out view with non-zero width and
     * height.
     */
    public final boolean isSurfaceReady() {
        SurfaceView view = cameraSurface;
        return view != null && view.getHolder() != null && view.getHolder().getSurface() != null
                && view.getHolder().getSurface().isValid() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /**
     * A 32 dp button centered in a 52 by 40 dp wrapper; the wrapper does not clip, so the button
     * can draw outside its own bounds.
     */
    public final FrameLayout makeDockButton(int icon, String label, int iconColor, Runnable action) {
        FrameLayout wrapper = new FrameLayout(activity);
        wrapper.setClipChildren(false);
        FrameLayout button = new FrameLayout(activity);
        button.setBackground(UiUtils.createDefaultBackground(16, activity)); button.setContentDescription(label); button.addView(UiUtils.createIconView(activity, icon, iconColor), new FrameLayout.LayoutParams(dp(14), dp(14), Gravity.CENTER)); UiUtils.applyElevation(button, 4);
        button.setOnClickListener(new RunnableClickListener(2, action));
        button.setOnTouchListener(new PressEffect());
        wrapper.addView(button, new FrameLayout.LayoutParams(dp(32), dp(32), Gravity.CENTER));
        wrapper.setLayoutParams(new LinearLayout.LayoutParams(dp(52), dp(40)));
        return wrapper;
    }

    /**
     * The message is shown inside container through PopupUi.
     */
    public final void showToast(String text){ PopupUi.showToast(activity, container, text); }

    /**
     * ColorStateList uses the first matching state set, and the empty set matches anything, so it
     * must stay after the checked entry or the checked colors would never apply.
     */
    public final void addToggle(LinearLayout card, int color, int ic, String label, boolean value, CompoundButton.OnCheckedChangeListener listener) { LinearLayout row = addRow(card, color, ic, label); Switch sw = new Switch(activity);
        sw.setChecked(value);
        int[][] states = {
                { android.R.attr.state_checked },
                new int[0]
        };
        sw.setThumbTintList(new ColorStateList(states, new int[] { -1, -4603203 }));
        sw.setTrackTintList(new ColorStateList(states, new int[] { -12601236, -12959427 }));
        sw.setOnCheckedChangeListener(listener);
        row.addView(sw);
    }

    public final ImageView makeIcon(int icon) { ImageView v = UiUtils.createIconView(activity, icon, -1); v.setLayoutParams(new LinearLayout.LayoutParams(dp(13), dp(13))); return v; }

    /**
     * The value text is added only when right is non-empty; the arrow icon always goes last.
     */
    public final void addArrowRow(LinearLayout card, int color, int ic, String label, String right) { LinearLayout row = addRow(card, color, ic, label); if (!right.isEmpty()) { TextView value = UiUtils.createTextView(activity, 8, -6642786, UiUtils.getMediumTypeface(activity));
            value.setText(right); value.setPadding(0, 0, dp(4), 0);
            row.addView(value); }
        row.addView(UiUtils.createIconView(activity, R.drawable.cel_ic_avancar, -9537678), new LinearLayout.LayoutParams(dp(10), dp(10))); }

    /** Updates the clock, the silent/wifi icons and the battery indicator. */
    public final void updateClock() {
        // The clock, the status icons and the battery each have their own try block, so a failure
        // in one does not skip the others.
        try {
            TextView clock = clockView;
            if (clock != null) {
                clock.setText(timeFormat.format(new Date()));
            }
        } catch (Throwable ignored) {}
        // charging starts true and stays true when no sticky intent comes back or batteryView is
        // null; in that case chargingLabel is left as it is.
        boolean charging = true;
        try {
            if (silentLabel != null) {
                silentLabel.setVisibility(prefs.getBoolean(KEY_AIRPLANE, false) ? View.VISIBLE : View.GONE);
            }
            if (wifiIndicator != null) {
                wifiIndicator.setVisibility(prefs.getBoolean(KEY_WIFI_ON, true) ? View.VISIBLE : View.GONE);
            }
        } catch (Throwable ignored) {}
        try {
            // With a null receiver nothing is registered; registerReceiver just returns the
            // current sticky intent matching the filter, or null.
            Intent intent = activity.registerReceiver(null,
                    new IntentFilter(StringCipher.decode("", "")));
            if (intent != null && batteryView != null) {
                int level = intent.getIntExtra(StringCipher.decode("", ""), -1);
                int scale = intent.getIntExtra(StringCipher.decode("", ""), 100);
                int status = intent.getIntExtra(StringCipher.decode("", ""), -1);
                // Percent is the level scaled to 100: level 37 of scale 50 gives 74. A missing
                // level (-1) or a non-positive scale falls back to 100.
                int percent = level >= 0 && scale > 0 ? Math.round(level * 100.0F / scale) : 100;
                // Status values 2 and 5 keep charging true; any other value, including the -1
                // default, clears it.
                if (status != 2 && status != 5) {
                    charging = false;
                }
                BatteryView battery = batteryView;
                int clamped = Math.max(0, Math.min(100, percent));
                // The battery view is redrawn only when its level or charging state has changed.
                if (clamped != battery.level || charging != battery.charging) {
                    battery.level = clamped;
                    battery.charging = charging;
                    battery.invalidate();
                }
                if (chargingLabel != null) {
                    chargingLabel.setVisibility(charging ? View.VISIBLE : View.GONE);
                }
            }
        } catch (Throwable ignored) {}
    }

    /** Fade/scale-in of an app screen; instant while skipAnimation is set. */
    public final void animateIn(View view) {
        // Null views are ignored.
        if (view == null) {
            return;
        }
        if (skipAnimation) {
            view.animate().cancel();
            view.setAlpha(1.0F);
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
            return;
        }
        // A running animation is cancelled first, so the new one starts from the values set here
        // and not from a half-finished fade.
        view.animate().cancel();
        view.setAlpha(0.0F);
        view.setScaleX(0.92F);
        view.setScaleY(0.92F);
        // The screen fades in from alpha 0 and grows from 92 to 100 percent over 170 ms; withLayer
        // draws it through a hardware layer while it animates.
        view.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(170L)
                .setInterpolator(new DecelerateInterpolator()).withLayer().start();
    }

    public final void applyBrightness() {
        View c = container;
        if (c == null) return;
        // The factor comes from KEY_SCREEN_SCALE clamped to 50..100, so a stored 80 gives 0.8 and
        // a stored 20 gives 0.5.
        int level = prefs.getInt(KEY_SCREEN_SCALE, 100);
        if (level < 50) level = 50;
        if (level > 100) level = 100;
        float factor = level / 100f;
        Runnable r = new PhoneScaleTask(this, factor);
        // Applied at once when container has been measured; before its first layout, while the
        // width is 0, the task is posted to run later.
        if (c.getWidth() > 0) r.run();
        else c.post(r);
    }

    /** Applies a wallpaper by index and persists it. */
    public final void setWallpaper(int idx) {
        // Out-of-range indexes fall back to 0, and the corrected index is what gets stored.
        if (idx < 0 || idx >= WALLPAPERS.length) idx = 0;
        wallpaper.setImageResource(WALLPAPERS[idx]);
        // apply writes to disk in the background but updates the in-memory value at once, so reads
        // later in the same process see it.
        prefs.edit().putInt(KEY_WALLPAPER_INDEX, idx).apply();
    }

    public final void addSlider(int max, int progress, SeekBar.OnSeekBarChangeListener listener, LinearLayout card) {
        SeekBar seek = new SeekBar(activity); seek.setMax(max);
        seek.setProgress(progress); UiUtils.tintSeekBar(seek);
        seek.setOnSeekBarChangeListener(listener);
        // The 32 dp left margin equals the row's 10 dp padding plus its 22 dp icon, so the bar
        // starts where the icon ends.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); p.setMargins(dp(32), 0, dp(4), dp(6));
        seek.setLayoutParams(p); card.addView(seek); }

    /** Bank card: balance with thousands separators and an optional subtitle. */
    public final LinearLayout makeBankCard(int balance, String curName, String curSymbol) {
        NvEventQueueActivity act = activity;
        LinearLayout card = new LinearLayout(act);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setPadding(dp(9), dp(8), dp(10), dp(8));
        card.setBackground(cardBackground());
        UiUtils.applyElevation(card, 10);
        card.addView(new CircleView(act, R.drawable.phone_ic_banco),
                new LinearLayout.LayoutParams(dp(28), dp(28)));

        LinearLayout txt = new LinearLayout(act);
        txt.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams tlp =
                new LinearLayout.LayoutParams(0, -2, 1); tlp.leftMargin = dp(8);
        txt.setLayoutParams(tlp);
        txt.addView(makeSmallRow(R.drawable.phone_ic_banco, StringCipher.decode("", "")));

        // The text color and the sign prefix are both chosen by whether the balance is negative.
        TextView t1 = UiUtils.createTextView(act, 11.5f, balance >= 0 ? -10758518 : -34182, UiUtils.getBoldTypeface(act));
        StringBuilder sb = new StringBuilder().append(balance >= 0 ? StringCipher.decode("", "") : StringCipher.decode("", ""));
        // Digits of the absolute value are grouped in threes from the right. 1234567 is read
        // backwards as 7654321, a dot is added after every third digit while more remain
        // (765.432.1), and reversing gives 1.234.567. For 500 no dot is added, because i > 0 fails
        // at the last digit.
        String num = String.valueOf(Math.abs(balance)); int len = num.length();
        StringBuilder grouped = new StringBuilder(); int cnt = 0;
        for (int i = len - 1; i >= 0; i--) { grouped.append(num.charAt(i));
            cnt++;
            if (cnt % 3 == 0 && i > 0) grouped.append('.'); }
        sb.append(StringCipher.decode("", "") + grouped.reverse());
        t1.setText(sb.toString());
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); p1.topMargin = dp(3);
        txt.addView(t1, p1);

        TextView t2 = UiUtils.createTextView(act, 8, -6642786, UiUtils.getMediumTypeface(act));
        // The name and symbol are joined with a separator when the symbol is non-empty; otherwise
        // the name is shown alone.
        String sub = curSymbol != null && !curSymbol.isEmpty()
                ? LayoutFactory.builderOf(curName).append(StringCipher.decode("", "")).append(curSymbol).toString() : curName;
        t2.setText(sub);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); p2.topMargin = dp(2);
        txt.addView(t2, p2);

        card.addView(txt);
        // A card click uses PhoneClickListener selector 3.
        card.setOnClickListener(new PhoneClickListener(this, 3));
        return card;
    }

    /** Builds the calendar screen for the month at monthOffset. */
    public final void buildCalendar() {
        FrameLayout f = calendarScreen; f.removeAllViews();
        f.setBackground(new PanelBackground());
        NvEventQueueActivity act = activity;

        LinearLayout col = new LinearLayout(act);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setClipChildren(false);
        col.setPadding(dp(12), dp(10), dp(12), dp(10));
        col.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Locale br = new Locale(StringCipher.decode("", ""), StringCipher.decode("", ""));
        Calendar view = Calendar.getInstance();
        // The month offset is applied to now and the day set to 1, giving the first day of the
        // month to display.
        view.add(Calendar.MONTH, monthOffset);
        view.set(Calendar.DAY_OF_MONTH, 1);
        // today is not shifted, so the top card always shows the real current date, whatever month
        // the grid displays.
        Calendar today = Calendar.getInstance();

        // "Today" card with the large day number and the date.
        LinearLayout card = LayoutFactory.createLinearLayout(act, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        card.setPadding(dp(12), dp(8), dp(12), dp(8));
        card.setBackground(UiUtils.createOutlineBackground(12, act));
        UiUtils.applyElevation(card, 3);

        // Black italic font, falling back to the default bold italic.
        if (UiUtils.regularTypeface == null) {
            // The font is resolved once and cached in UiUtils.regularTypeface; if loading throws
            // or returns null, the platform bold italic is kept.
            Typeface brFont = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
            try {
                Typeface font = ResourcesCompat.getFont(act, R.font.din_pro_black_italic);
                if (font != null) brFont = font;
            } catch (Throwable ignored) {}
            UiUtils.regularTypeface = brFont;
        }
        TextView big = UiUtils.createTextView(act, 28, -10758518, UiUtils.regularTypeface);
        big.setText(String.valueOf(today.get(Calendar.DAY_OF_MONTH)));
        card.addView(big);

        // Weekday + month column.
        LinearLayout labelCol = CommonUtils.createLinearLayout(act, LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lcp = new LinearLayout.LayoutParams(0, -2, 1); lcp.leftMargin = dp(10);
        TextView wd = UiUtils.createTextView(act, 10, -1183250, UiUtils.getBoldTypeface(act));
        String dow = new SimpleDateFormat(StringCipher.decode("", ""), br).format(new Date());
        // Only the first letter is uppercased, using the br locale; the rest stays as formatted.
        wd.setText(dow.substring(0, 1).toUpperCase(br) + dow.substring(1));
        labelCol.addView(wd);
        TextView dt = UiUtils.createTextView(act, 8, -6642786, UiUtils.getMediumTypeface(act));
        dt.setText(new SimpleDateFormat(StringCipher.decode("", ""), br).format(new Date()));
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); dlp.topMargin = dp(3);
        labelCol.addView(dt, dlp);
        card.addView(labelCol, lcp);
        col.addView(card);

        // Previous/next month navigation.
        LinearLayout nav = LayoutFactory.createLinearLayout(act, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams npLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        npLp.topMargin = dp(12);
        FrameLayout prevBtn = makeIconButton(R.drawable.cel_ic_voltar, StringCipher.decode("", ""));
        // The previous and next buttons use PhoneClickListener selectors 8 and 9.
        prevBtn.setOnClickListener(new PhoneClickListener(this, 8));
        nav.addView(prevBtn, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView monthTv = UiUtils.createTextView(act, 11, -1183250, UiUtils.getBoldTypeface(act));
        String ms = new SimpleDateFormat(StringCipher.decode("", ""), br).format(view.getTime());
        monthTv.setText(ms.substring(0, 1).toUpperCase() + ms.substring(1));
        monthTv.setGravity(Gravity.CENTER);
        nav.addView(monthTv, new LinearLayout.LayoutParams(0, -2, 1));
        FrameLayout nextBtn = makeIconButton(R.drawable.cel_ic_avancar, StringCipher.decode("", ""));
        nextBtn.setOnClickListener(new PhoneClickListener(this, 9));
        nav.addView(nextBtn, new LinearLayout.LayoutParams(dp(24), dp(24)));
        col.addView(nav, npLp);

        // Month grid card.
        LinearLayout grid = new LinearLayout(act);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setClipChildren(false);
        grid.setPadding(dp(6), dp(6), dp(6), dp(6));
        grid.setBackground(UiUtils.createOutlineBackground(12, act));
        UiUtils.applyElevation(grid, 2);
        LinearLayout.LayoutParams gLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gLp.topMargin = dp(8);

        LinearLayout wdh = CommonUtils.createLinearLayout(act, LinearLayout.HORIZONTAL);
        wdh.setPadding(0, dp(2), 0, dp(4));
        // The grid treats column 0 as Sunday, so these seven header labels must follow the same
        // order.
        String[] wds = {StringCipher.decode("", ""), StringCipher.decode("", ""),
                StringCipher.decode("", ""), StringCipher.decode("", ""), StringCipher.decode("", ""),
                StringCipher.decode("", ""), StringCipher.decode("", "")};
        for (String w : wds) { TextView d = UiUtils.createTextView(act, 7.5f, -9537678, UiUtils.getBoldTypeface(act));
            d.setText(w);
            d.setGravity(Gravity.CENTER);
            wdh.addView(d, new LinearLayout.LayoutParams(0, -2, 1)); }
        grid.addView(wdh);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the blank cells
        // before day 1: a month that starts on Wednesday (4) leaves 3 blanks.
        int firstDow = view.get(Calendar.DAY_OF_WEEK) - 1; // 0 = Sunday
        int daysInMonth = view.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Today is highlighted only when both month and year match, so the same day number in
        // another month or year is not marked.
        boolean isCurMonth = view.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && view.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        int todayNum = today.get(Calendar.DAY_OF_MONTH);
        int day = 1;
        // At most six rows, and the loop stops once every day is placed. Worst case: 31 days
        // starting on Saturday put day 1 in row 0, then 2-8, 9-15, 16-22, 23-29 and 30-31, exactly
        // six rows.
        for (int r = 0; r < 6 && day <= daysInMonth; r++) { LinearLayout row = new LinearLayout(act); row.setOrientation(LinearLayout.HORIZONTAL);
            row.setClipChildren(false);
            // Each cell is added before the skip checks, so blank leading and trailing cells still
            // take a seventh of the width and the columns stay aligned.
            for (int c = 0; c < 7; c++) { FrameLayout cell = new FrameLayout(act); cell.setClipChildren(false); row.addView(cell, new LinearLayout.LayoutParams(0, dp(24), 1));
                if (r == 0 && c < firstDow) continue;
                if (day > daysInMonth) continue;
                final TextView dnum = UiUtils.createTextView(act, 9, -1183250, UiUtils.getMediumTypeface(act));
                dnum.setGravity(Gravity.CENTER);
                dnum.setText(String.valueOf(day));
                // Weekend columns (0 and 6) use the muted color.
                final boolean weekend = c == 0 || c == 6;
                final boolean isToday = isCurMonth && day == todayNum;
                if (isToday) { dnum.setTextColor(-16048366); dnum.setTypeface(UiUtils.getBoldTypeface(act)); dnum.setBackground(UiUtils.createTintedBackground(act, -9707882, -13722025, 1728053247));
                    UiUtils.applyElevation(dnum, 3);
                } else if (weekend) { dnum.setTextColor(-6642786); }
                cell.addView(dnum, new FrameLayout.LayoutParams(dp(21), dp(21), Gravity.CENTER));
                day++; }
            grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); }
        col.addView(grid, gLp);
        f.addView(col);
    }

    /** Gallery grid of saved photos, three per row; an empty hint when there are none. */
    public final void buildGallery() {
        // Everything is rebuilt on each call, and the photo files are read again.
        FrameLayout f = galleryScreen; f.removeAllViews();
        f.setBackground(new PanelBackground());
        NvEventQueueActivity act = activity;
        LinearLayout root = new LinearLayout(act);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = UiUtils.createTextView(act, 15, -1183250, UiUtils.getBoldTypeface(act));
        title.setText(StringCipher.decode("", "")); title.setPadding(dp(12), dp(10), dp(12), dp(8)); root.addView(title);
        ScrollView scroll = new ScrollView(act);
        scroll.setVerticalScrollBarEnabled(false); scroll.setClipToPadding(false);
        scroll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)); scroll.setPadding(dp(10), 0, dp(10), dp(24));
        LinearLayout col = CommonUtils.createLinearLayout(act, LinearLayout.VERTICAL);
        col.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        File[] files = BitmapDecoder.photoFiles(act);
        // A null or empty file list shows the icon-and-message hint instead of a grid.
        if (files == null || files.length <= 0) {
            LinearLayout empty = LayoutFactory.createLinearLayout(act, LinearLayout.VERTICAL, Gravity.CENTER_HORIZONTAL);
            empty.setPadding(0, dp(40), 0, 0);
            ImageView ei = UiUtils.createIconView(act, R.drawable.cel_ic_imagem, -9537678);
            empty.addView(ei, new LinearLayout.LayoutParams(dp(26), dp(26)));
            TextView msg = UiUtils.createTextView(act, 8.5f, -6642786, UiUtils.getMediumTypeface(act)); msg.setSingleLine(false); msg.setMaxLines(3); msg.setLineSpacing(dp(2), 1f);
            msg.setText(StringCipher.decode("", ""));
            msg.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); mLp.topMargin = dp(8);
            empty.addView(msg, mLp);
            col.addView(empty);
        } else {
            LinearLayout row = null;
            for (int i = 0; i < files.length; i++) {
                // A new row starts at every index divisible by 3, so row always holds the row for
                // file i.
                if (i % 3 == 0) {
                    row = new LinearLayout(act); row.setOrientation(LinearLayout.HORIZONTAL); row.setClipChildren(false);
                    LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); rlp.bottomMargin = dp(4);
                    row.setLayoutParams(rlp); col.addView(row);
                }
                final File file = files[i];
                ImageView cell = new ImageView(act);
                LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(0, dp(58), 1);
                clp.setMargins(dp(2), 0, dp(2), 0); cell.setLayoutParams(clp);
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setBackground(new RoundedBackground(dp(6), false, -14933986, -15460586, 536870911, Math.max(1.0f, dp(0.6f))));
                cell.setClipToOutline(true); UiUtils.applyElevation(cell, 2);
                // Thumbnails are decoded at a 70 dp target; a failed decode leaves the cell
                // showing only its rounded background.
                Bitmap th = BitmapDecoder.decode(file, dp(70), dp(70));
                if (th != null) cell.setImageBitmap(th);
                // A tap goes to ClickDispatcher selector 8 and a long press to
                // FileLongClickListener; both carry this file.
                cell.setOnClickListener(new com.fenviza.launcher.ClickDispatcher(8, this, file));
                cell.setOnLongClickListener(new FileLongClickListener(1, this, file));
                cell.setOnTouchListener(new PressEffect());
                row.addView(cell);
            }
            // Fill the last row with empty cells to keep the grid uniform.
            if (row != null) { int rem = files.length % 3;
                // Pads the last row with blank weight-1 cells: 7 files leave 7 % 3 = 1 photo in
                // the last row, so two placeholders keep that photo one third wide.
                if (rem != 0) for (int i = rem; i < 3; i++) { View ph = new View(act); ph.setLayoutParams(new LinearLayout.LayoutParams(0, dp(58), 1)); row.addView(ph); } }
        }
        scroll.addView(col); root.addView(scroll);
        f.addView(root);
    }

    /** Card for a received WhatsApp message. */
    public final LinearLayout makeWhatsCard(String chat, CharSequence info){
        // The avatar letter is the uppercased first character of chat, and null or empty names use
        // a fallback string; a null chat still gets a color, because avatarColor maps null to
        // index 0.
        NvEventQueueActivity act = activity;
        LinearLayout card = new LinearLayout(act);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setPadding(dp(9), dp(8), dp(10), dp(8));
        card.setBackground(cardBackground());
        UiUtils.applyElevation(card, 10);
        card.addView(UiUtils.createTextButton(act, 28, avatarColor(chat),
                chat != null && !chat.isEmpty() ? chat.substring(0,1).toUpperCase() : StringCipher.decode("", "")),
                new LinearLayout.LayoutParams(dp(28), dp(28)));
        LinearLayout txt = new LinearLayout(act);
        txt.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams tlp =
                new LinearLayout.LayoutParams(0, -2, 1); tlp.leftMargin = dp(8);
        txt.setLayoutParams(tlp);
        txt.addView(makeSmallRow(R.drawable.phone_ic_whats, StringCipher.decode("", "")));
        TextView t1 = UiUtils.createTextView(act, 10, -1183250, UiUtils.getBoldTypeface(act));
        t1.setText(chat);
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); p1.topMargin = dp(3);
        txt.addView(t1, p1);
        TextView t2 = UiUtils.createTextView(act, 8.5f, -6642786, UiUtils.getMediumTypeface(act));
        t2.setText(info);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); p2.topMargin = dp(2);
        txt.addView(t2, p2);
        card.addView(txt);
        // A card click uses PhoneClickListener selector 0.
        card.setOnClickListener(new PhoneClickListener(this, 0));
        return card;
    }

    /** Asks for confirmation before acting on a gallery photo. */
    public final void confirmPhoto(File file) {
        // The dialog is shown over galleryScreen, and its button runs PhotoAction selector 0 for
        // this file.
        String title = StringCipher.decode("", "");
        String message = StringCipher.decode("", "");
        String button = StringCipher.decode("", "");
        PhotoAction action = new PhotoAction(this, file, 0);
        PopupUi.showMessageDialog(activity, galleryScreen, title, message, button, action);
    }

    /** Removes the call popup. */
    public final void removeNotification(){
        // The popup is detached from whatever parent it has; errors are swallowed and the field is
        // cleared anyway.
        if (toast!=null){
            try{
                ViewGroup p=(ViewGroup)toast.getParent();
                if(p!=null)p.removeView(toast);
            }catch(Throwable t){}
            toast=null;
        }
    }

    /**
     * Converts dp to pixels and truncates toward zero: 2.5 dp at density 1.5 is 3.75 px, returned
     * as 3.
     */
    public final int dp(float v){ return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics()); }

    /**
     * A rounded 14 dp card with a border at least 1 px wide and a shadow size of 34, shared by the
     * call popup, the bank card and the message card.
     */
    public final RoundedBackground cardBackground(){
        RoundedBackground d = new RoundedBackground(dp(14), false,
                -182047959, -183101161, 704643071, Math.max(1.0f, dp(0.8f)));
        d.setShadowSize(34);
        return d;
    }

    public final void hide(boolean notify) {
        skipAnimation=false;
        // Read before root is hidden below, so it records whether the phone was visible when hide
        // was called.
        boolean cameFromGame = isHomeVisible();
        // Leaving the phone ends any running video call.
        if (cameraController != null && cameraController.videoOn) {
            cameraController.sendCommand(StringCipher.decode("", ""));
            cameraController.endCall();
        }
        try { NvEventQueueActivity.setVoipButtonPhoneMode(false, 0f, 0f); } catch (Throwable ignored) {}
        // Leave camera app mode; the game chat is shown again.
        try {
            NvEventQueueActivity.setCameraAppMode(false);
            NvEventQueueActivity.setChatHiddenForApp(false);
        } catch (Throwable ignored) {}
        // Stops every queued phone task and removes the banner.
        handler.removeCallbacks(homeTask); handler.removeCallbacks(idleTask);
        cameraActive = false; handler.removeCallbacks(cameraTask);
        handler.removeCallbacks(hideBannerTask); removeBanner();
        if (root.getVisibility() != View.GONE) root.setVisibility(View.GONE);
        // The command is sent only when the caller asks for it and the phone was visible, so
        // hiding a phone that is already hidden sends nothing.
        if (notify && cameFromGame) {
            try { NvEventQueueActivity.waCommand(StringCipher.decode("", "")); } catch (Throwable ignored) {}
        }
    }

    /** Hides every app screen and stops the work of the apps that were open. */
    public final void resetScreens(){
        // Leave camera app mode when switching screens.
        try {
            // openCamera calls this method and turns camera app mode back on afterwards.
            NvEventQueueActivity.setCameraAppMode(false);
            NvEventQueueActivity.setChatHiddenForApp(false);
        } catch (Throwable ignored) {}
        cameraActive = false;
        handler.removeCallbacks(cameraTask);
        // The wallpaper is forced visible, then each screen is set to GONE so the caller can show
        // exactly one.
        wallpaper.setVisibility(View.VISIBLE);
        homeScreen.setVisibility(View.GONE); settingsScreen.setVisibility(View.GONE);
        cameraScreen.setVisibility(View.GONE); galleryScreen.setVisibility(View.GONE);
        whatsappScreen.setVisibility(View.GONE);
        calendarScreen.setVisibility(View.GONE); phoneScreen.setVisibility(View.GONE);
        bankScreen.setVisibility(View.GONE); calcScreen.setVisibility(View.GONE);
        musicScreen.setVisibility(View.GONE);
        mapsScreen.setVisibility(View.GONE);
        iaScreen.setVisibility(View.GONE); recentsScreen.setVisibility(View.GONE);
        // Chat panel clean-up: drop any pending chat id, hide its keyboard, cancel its animation
        // and dismiss task, and stop playback.
        if (cameraController != null) {
            cameraController.pendingChatId = null;
            cameraController.hideKeyboard();
            cameraController.cancelAnimation();
            DismissTask dismissTask = cameraController.dismissTask;
            if (dismissTask != null) {
                cameraController.uiHandler.removeCallbacks(dismissTask);
                cameraController.dismissTask = null;
            }
            cameraController.stopPlayback();
            // Stop a running audio recording and discard its file.
            if (cameraController.recorder != null) {
                // Stop and release are in separate try blocks, so a stop that throws still
                // releases the recorder; removeHeader runs before either.
                cameraController.removeHeader();
                MediaRecorder recorder = cameraController.recorder;
                if (recorder != null) {
                    try { recorder.stop(); } catch (Throwable t) {}
                    try { cameraController.recorder.release(); } catch (Throwable t) {}
                    cameraController.recorder = null;
                }
                File recordFile = cameraController.recordFile;
                if (recordFile != null) {
                    try { recordFile.delete(); } catch (Throwable t) {}
                }
            }
            // The record timeout is removed even when no recorder exists.
            cameraController.mainHandler.removeCallbacks(cameraController.recordTimeout);
            cameraController.sendCommand(StringCipher.decode("", ""));
        }
        // Hide the dialer keyboard if it is open.
        if (dialerController != null) {
            // Hides the soft keyboard for whichever view currently has focus in the dialer's
            // activity.
            Activity act = dialerController.activity;
            try {
                InputMethodManager imm = (InputMethodManager)
                        act.getSystemService(StringCipher.decode("", ""));
                if (imm != null && act.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Throwable ignored) {}
        }
        if (bankController != null) bankController.hideKeyboard();
        // Stop the map refresh while the screen is hidden.
        if (mapsController != null) {
            // Clearing refreshPosted lets openMaps post the refresh task again on its next open.
            mapsController.refreshPosted = false;
            mapsController.host.removeCallbacks(mapsController.refreshTask);
        }
        if (musicController != null) {
            musicController.mainHandler.removeCallbacks(musicController.playlistListener);
            // The listener is cleared only if it still belongs to this panel, so any other
            // registered listener stays in place.
            if (NetworkRequests.pendingListener == musicController.searchListener) {
                NetworkRequests.pendingListener = null;
            }
            // View references are dropped; openMusic builds the view again on its next open.
            musicController.seekBar = null;
            musicController.elapsedLabel = null;
            musicController.durationLabel = null;
            musicController.playIcon = null;
            Player p = Player.getInstance();
            // The player is detached only if it still points at this panel.
            if (p != null && p.musicPanel == musicController) p.musicPanel = null;
        }
    }

    /** Text prefixed with the location icon. */
    public final CharSequence locationText(String s) {
        // Two leading spaces: the span covers the first and draws the 13 dp icon in its place, and
        // the second is the gap before the text. A missing drawable or any error falls back to a
        // plain prefix.
        try {
            Drawable drawable = activity.getDrawable(R.drawable.phone_ic_loc);
            if (drawable == null) {
                return StringCipher.decode("", "").concat(s);
            }
            int size = dp(13.0F);
            drawable.setBounds(0, 0, size, size);
            SpannableStringBuilder builder = new SpannableStringBuilder("  ".concat(s));
            builder.setSpan(new ImageSpan(drawable, 0), 0, 1, 33);
            return builder;
        } catch (Throwable e) {
            return StringCipher.decode("", "").concat(s);
        }
    }

    /**
     * True whenever the phone root is visible, whichever screen is showing, not only the home
     * screen.
     */
    public final boolean isHomeVisible(){ return root != null && root.getVisibility() == View.VISIBLE; }

    /**
     * Vertical card with an outline background and a 10 dp gap above, used for each settings
     * section.
     */
    public final LinearLayout makeCard() {
        NvEventQueueActivity act = activity;
        LinearLayout card = new LinearLayout(act);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(UiUtils.createOutlineBackground(12, act));
        UiUtils.applyElevation(card, 2);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.topMargin = dp(10); card.setLayoutParams(p);
        card.setPadding(0, dp(2), 0, dp(2));
        return card;
    }

    /**
     * A 10 dp icon followed by the label with a suffix appended; used as the header line of the
     * bank and message cards.
     */
    public final LinearLayout makeSmallRow(int icon, String label) {
        NvEventQueueActivity act = activity;
        LinearLayout rowWrap = new LinearLayout(act);
        rowWrap.setOrientation(LinearLayout.HORIZONTAL);
        rowWrap.setGravity(Gravity.CENTER_VERTICAL);
        rowWrap.addView(new CircleView(act, icon), new LinearLayout.LayoutParams(dp(10), dp(10)));
        TextView ty = UiUtils.createTextView(act, 7, -6642786, UiUtils.getBoldTypeface(act));
        ty.setText(label.concat(StringCipher.decode("", "")));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(4);
        rowWrap.addView(ty, lp);
        return rowWrap;
    }

    /**
     * Width 0 and weight 1, so icons in a row or the dock share the space equally; a tap runs the
     * AppInfo action through ActionClickListener selector 11.
     */
    public final LinearLayout makeAppIcon(AppInfo info, boolean showLabel) {
        NvEventQueueActivity act = activity;
        LinearLayout app = new LinearLayout(act);
        app.setOrientation(LinearLayout.VERTICAL); app.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1); app.setLayoutParams(lp);
        int s = dp(34);
        View icon = new CircleView(act, info.iconRes);
        icon.setLayoutParams(new LinearLayout.LayoutParams(s, s));
        app.addView(icon);
        if (showLabel) { TextView tv = UiUtils.createTextView(act, 6.8f, -1, UiUtils.getMediumTypeface(act)); tv.setText((String) info.label); tv.setGravity(Gravity.CENTER);
            // Drop shadow keeps the label readable over the wallpaper.
            tv.setShadowLayer(dp(2), 0, dp(0.6f), -872415232);
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tlp.topMargin = dp(4);
            tv.setLayoutParams(tlp);
            app.addView(tv); }
        app.setOnClickListener(new com.fenviza.launcher.ActionClickListener(info, 11));
        app.setOnTouchListener(new PressEffect());
        return app;
    }

    /**
     * Rows are spaced 12 dp apart by their bottom margin.
     */
    public final LinearLayout makeAppRow(){ LinearLayout r = new LinearLayout(activity); r.setOrientation(LinearLayout.HORIZONTAL); LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); lp.bottomMargin = dp(12); r.setLayoutParams(lp); return r; }

    /** Shows or hides the selection border and check badge of a wallpaper thumbnail. */
    public final void styleSelected(FrameLayout thumb, boolean selected) {
        // Depends on the child order set in the constructor: index 1 is the border view and index
        // 2 the badge.
        View tint = thumb.getChildAt(1);
        View badge = thumb.getChildAt(2);
        GradientDrawable border = new GradientDrawable();
        border.setColor(0);
        border.setCornerRadius(dp(6));
        // Selected thumbnails get a 2 dp border and unselected ones a 1 dp border in a different
        // color; a new drawable is created on every call.
        border.setStroke(dp(selected ? 2 : 1), selected ? -10758518 : 872415231);
        tint.setBackground(border);
        badge.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}

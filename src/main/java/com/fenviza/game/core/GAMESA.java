/*
 * Runs the game's main activity on top of WarMedia. The constructor loads native libraries, and
 * onCreate binds a performance overlay, registers a battery receiver and an input-device listener,
 * and passes the display refresh rate to native code. A main-thread Handler runs a loop once per
 * second that samples CPU, GPU, ping and FPS and repaints only the values that changed, while
 * battery broadcasts repaint the battery and temperature rows. Key events go through a
 * configurable key map to HUD buttons and native key calls, and physical keyboard, mouse and
 * gamepad presence is reported to the native side. onResume shows or hides the overlay from an ini
 * setting read in onCreate.
 */
package com.fenviza.game.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.playfivecity.game.R;

import com.fenviza.game.gui.damageinforme;
import com.fenviza.launcher.ActionRunnable;
import com.fenviza.launcher.DeviceCheck;
import com.fenviza.launcher.SignatureHelper;
import com.bytedance.shadowhook.ShadowHook;
import com.jalnozo.devtech.NvEventQueueActivity;
import com.alsara.utils.WarMedia;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import nemesis.HudButtons;
import nemesis.KeyBindManager;
import nemesis.KeyMapRegistry;
import nemesis.KeyValueStore;
import nemesis.PanelTouchListener;
import nemesis.ViewAnimations;
import nemesis.ShadowHookConfig;
import nemesis.CommonUtils;
import nemesis.StringDecoder;

import org.ini4j.Wini;

/**
 * Activity that joins the overlay, the input routing and the native bridge. Most state is per
 * instance, but GAMESASelf, activity and windowManager are static and are set in onCreate, so
 * static callers depend on onCreate having run.
 */
public class GAMESA extends WarMedia {

    private static final String TAG = StringDecoder.decode("", "");

    private static final String basePath = StringDecoder.decode("", "");
    /**
     * Finger travel in pixels, on either axis, that a touch on the performance panel must exceed
     * before it counts as a drag, so a plain tap never moves the panel.
     */
    private static final float DRAG_SLOP_PX = 12f;

    static {
        // Runs once when the class loads, before the constructor loads libraries: ShadowHook is
        // initialised with log level 1 from a fresh config, and vmVersion is reset to null.
        ShadowHookConfig shadowHookConfig = new ShadowHookConfig();
        shadowHookConfig.logLevel = 1;
        ShadowHook.init(shadowHookConfig);
        vmVersion = null;
    }

    private String FilePackage;
    /**
     * Created lazily on the main looper by startPerformanceMonitor. mPerfRunnable reposts itself
     * through this handler, and clearing its callbacks is the only way the loop stops.
     */
    private Handler mPerfHandler;

    /**
     * Each tick refreshes every stat and then schedules itself 1000 ms later. Because it always
     * reposts, startPerformanceMonitor clears pending callbacks before posting, so two loops never
     * run at once.
     */
    private final Runnable mPerfRunnable = new Runnable() {
        @Override
        public void run() {
            GAMESA.forwardPerformanceStats(GAMESA.this);
            if (GAMESA.getPerfHandler(GAMESA.this) != null) {
                GAMESA.getPerfHandler(GAMESA.this).postDelayed(this, 1000L);
            }
        }
    };
    public Context ctx;
    private TextView batteryLevel;
    private ImageView batteryIconid;
    private TextView temperatureTextView;
    private ImageView temperatureIconID;
    private BroadcastReceiver batteryReceiver;
    private TextView cpuText;
    private TextView gpuText;
    private TextView perfFpsText;
    private TextView pingText;
    private ImageView pingIcon;
    private ImageView perfFpsIcon;
    private View gpuRow;
    private View pingRow;
    private damageinforme damageInforme;
    private InputManager.InputDeviceListener mGamepadListener;
    private InputManager mHwInputManager;

    /**
     * Cumulative idle and total CPU counters from the previous tick. -1 means no sample yet, so
     * the first read only seeds them and displays nothing.
     */
    private long lastCpuIdle = -1;
    private long lastCpuTotal = -1;
    /**
     * Latched to false after the first failed read. From then on the row stays hidden and the
     * source is not read again until the activity is recreated.
     */
    private boolean cpuSupported = true;
    private boolean gpuSupported = true;

    /**
     * Values currently on screen. A new reading repaints only when it differs from these, and the
     * -1 and MIN_VALUE sentinels make sure the first real value always paints.
     */
    private int lastBatteryPct = -1;
    private int lastTempC = Integer.MIN_VALUE;
    private int lastCpuPct = -1;
    private int lastGpuPct = -1;
    private int lastPing = Integer.MIN_VALUE;
    private int lastFps = Integer.MIN_VALUE;
    /**
     * Arg makes triggerDevice report at most once, Permision (set by PermissionCMD) must be true
     * before that report can happen, and mKeyboardMouseDetected latches after the first key event
     * from a physical keyboard or mouse.
     */
    private boolean Arg = false, Permision = false, mKeyboardMouseDetected = false;

    private KeyBindManager mKeyBindManager;
    /**
     * Each name given to loadLibrary ends up in exactly one of these lists, depending on whether
     * System.loadLibrary succeeded. loadLibraries prints both lists.
     */
    private List<String> loadedLibraries = new ArrayList<>();
    private List<String> failedLibraries = new ArrayList<>();
    private BroadcastReceiver inputDeviceReceiver;
    /**
     * Integer read from the ini file in onCreate, defaulting to 0. onResume shows the panel only
     * when it equals 1; any other value hides it.
     */
    private int batteryCount;
    private String[] filePaths;
    private View cpuRow;
    /**
     * Display refresh rate captured in onCreate and passed to initFPS. For example, a 90 Hz panel
     * gives 90f.
     */
    public static float maxFps;
    public static WindowManager windowManager = null;
    public static Activity activity;

    /**
     * Set in onCreate. The static Social Club bridges dereference it and throw
     * NullPointerException if they are called earlier.
     */
    public static GAMESA GAMESASelf = null;
    static String vmVersion;
    private View performancePanel;
    /**
     * Raw screen position of the finger and the panel position at ACTION_DOWN. Each MOVE measures
     * its offset from these anchors, not from the previous event, so small steps do not pile up
     * errors.
     */
    private float mDragStartRawX;
    private float mDragStartRawY;
    private float mDragStartViewX;
    private float mDragStartViewY;
    /**
     * Reset to false on every DOWN and set to true once the slop is exceeded. It then stays true
     * for the rest of the gesture, so the panel follows even small later moves.
     */
    private boolean mIsDraggingPanel = false;

    /**
     * Loads libraries at construction, before onCreate, so native methods such as initFPS and
     * ChekMobiLador can be linked by the time onCreate calls them. Load failures are recorded, not
     * thrown.
     */
    public GAMESA() {
        loadLibraries();
    }

    /**
     * Native report on whether a physical keyboard or mouse is in use. It receives true from
     * checkKeyboardOrMouseInput and sendMobiladorData, and false from Mobilador.
     */
    public static native void ChekMobiLador(boolean detected);

    /**
     * Recreates an empty file in the app's external files directory and runs a decoded command
     * with that file's absolute path appended. Without external storage it prints an error and
     * returns. Any exception is printed and swallowed, so onCreate always continues past this
     * call.
     */
    private void CreateLogFile(Context context) {
        try {
            System.out.println(StringDecoder.decode("", ""));
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {

                System.err.println(StringDecoder.decode("", ""));
                return;
            }
            File file = new File(externalFilesDir, StringDecoder.decode("", ""));
            if (file.exists()) {
                // Deleting before createNewFile means each launch starts with an empty file;
                // otherwise createNewFile would leave the old contents in place.
                file.delete();
            }
            file.createNewFile();
            Runtime.getRuntime().exec(StringDecoder.decode("", "") + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static forwarders let the anonymous listener, receiver and runnable, as well as outside
     * helpers given this activity, reach the private methods below.
     */
    public static boolean onPerformancePanelTouch(GAMESA gamesa, View view, MotionEvent motionEvent) {
        return gamesa.performancePanelTouch(view, motionEvent);
    }

    public static Handler getPerfHandler(GAMESA gamesa) {
        return gamesa.mPerfHandler;
    }

    public static void forwardBatteryIntent(GAMESA gamesa, Intent intent) {
        gamesa.updateBatteryAndTemperature(intent);
    }

    public static void forwardGamepadUpdate(GAMESA gamesa) {
        gamesa.updateGamepadConnected();
    }

    public static void forwardMouseUpdate(GAMESA gamesa) {
        gamesa.updateMouseConnected();
    }

    public static void forwardPerformanceStats(GAMESA gamesa) {
        gamesa.updatePerformanceStats();
    }

    /**
     * Does real work only until the first match, after which the latched flag makes it return at
     * once. Events with no device, or from a virtual device, are ignored. A keyboard needs the
     * SOURCE_KEYBOARD bits (257) plus the alphabetic keyboard type (2); a mouse needs the
     * SOURCE_MOUSE bits (8194). Either one latches the flag and reports true natively; nothing
     * here ever reports false.
     */
    private void checkKeyboardOrMouseInput(KeyEvent keyEvent) {
        boolean isKeyboard;
        boolean isMouse;
        if (!mKeyboardMouseDetected) {
            InputDevice device = keyEvent.getDevice();
            if (device == null || device.isVirtual()) {
                return;
            }
            int sources = device.getSources();
            if ((sources & 257) == 257 && device.getKeyboardType() == 2) {
                isKeyboard = true;
            } else {
                isKeyboard = false;
            }
            if ((sources & 8194) == 8194) {

                isMouse = true;
            } else {
                isMouse = false;
            }
            if (isKeyboard || isMouse) {
                mKeyboardMouseDetected = true;
                Log.i(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + device.getName() + StringDecoder.decode("", "") + isKeyboard
                                + StringDecoder.decode("", "") + isMouse + StringDecoder.decode("", ""));
                ChekMobiLador(true);
            }
        }
    }

    /**
     * Reads one integer from an ini file at a fixed decoded path, using ini4j. It returns
     * defaultValue when the file is absent or the key is missing. A value that fails to parse,
     * such as "abc", is logged and also yields defaultValue, while "1" yields 1.
     */
    private int getSetting(String section, String key, int defaultValue) {
        File file = new File(StringDecoder.decode("", ""));
        if (file.exists()) {
            try {
                String value = new Wini(file).get(section, key);
                if (value != null) {
                    return Integer.parseInt(value);
                }
            } catch (Exception e) {
                String tag = StringDecoder.decode("", "");
                StringBuilder builder = new StringBuilder();
                CommonUtils.appendString("", "", builder, key);
                Log.e(tag, builder.append(StringDecoder.decode("", "")).append(e.getMessage()).toString());
            }
        }
        return defaultValue;
    }

    /**
     * DOWN records the anchors, clears the drag flag and raises the panel. MOVE drags only after
     * the slop is passed, and UP and CANCEL are consumed without action. Any other action, such as
     * a second pointer, returns false. Example: DOWN at raw (500,300) with the panel at (40,60),
     * then MOVE to (508,305), gives offsets 8 and 5, so nothing moves. A MOVE to (530,300) gives
     * 30 > 12, so the drag starts and x becomes 70.
     */
    private boolean performancePanelTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_MOVE || actionMasked == MotionEvent.ACTION_CANCEL) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    float rawX = motionEvent.getRawX() - mDragStartRawX;
                    float rawY = motionEvent.getRawY() - mDragStartRawY;
                    if (!mIsDraggingPanel && (Math.abs(rawX) > DRAG_SLOP_PX || Math.abs(rawY) > DRAG_SLOP_PX)) {
                        mIsDraggingPanel = true;
                    }
                    if (mIsDraggingPanel) {
                        View parent = (View) view.getParent();
                        // Clamps the panel inside its parent. If the panel is wider than the
                        // parent, the upper bound is negative and max(0, …) pins it at 0.
                        float newX = Math.max(0.0f, Math.min((float) (parent.getWidth() - view.getWidth()), mDragStartViewX + rawX));
                        float newY = Math.max(0.0f, Math.min((float) (parent.getHeight() - view.getHeight()), mDragStartViewY + rawY));
                        view.setX(newX);
                        view.setY(newY);
                    }
                }
                return true;
            }
            return false;
        }
        mDragStartRawX = motionEvent.getRawX();
        mDragStartRawY = motionEvent.getRawY();
        mDragStartViewX = view.getX();
        mDragStartViewY = view.getY();
        mIsDraggingPanel = false;
        // Raising the panel at DOWN makes it draw above its siblings for the whole drag.
        view.bringToFront();
        return true;
    }

    /**
     * Only SecurityException and UnsatisfiedLinkError are caught. They go into failedLibraries and
     * are printed, so one missing library does not stop the next from being tried.
     */
    private void loadLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
            loadedLibraries.add(libraryName);
            System.out.println(StringDecoder.decode("", "") + libraryName);
        } catch (SecurityException e) {
            failedLibraries.add(libraryName);
            System.out.println(StringDecoder.decode("", "") + libraryName);
            System.out.println(StringDecoder.decode("", "") + e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            failedLibraries.add(libraryName);
            System.out.println(StringDecoder.decode("", "") + libraryName);
            System.out.println(StringDecoder.decode("", "") + e.getMessage());
        }
    }

    // Tries three sources in turn; -1 when none of them can be read.
    private int readGpuBusyPercentage() {
        // The first source holds a single integer that is taken directly as the percentage. A
        // missing line makes readLine return null, and the resulting exception moves on to the
        // next source.
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
            return Integer.parseInt(randomAccessFile.readLine().trim());
        } catch (Exception ignored) {
        }
        // The second source holds busy and total counters on one line, giving busy*100/total. For
        // example, 250 and 1000 give 25. A total of 0 falls through to the third source instead of
        // dividing.
        try (RandomAccessFile randomAccessFile2 = new RandomAccessFile(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
            String[] split = randomAccessFile2.readLine().trim().split(StringDecoder.decode("", ""));
            long busy = Long.parseLong(split[0]);
            long total = Long.parseLong(split[1]);
            if (total > 0) {
                return (int) ((busy * 100) / total);
            }
        } catch (Exception ignored) {
        }
        try (RandomAccessFile randomAccessFile3 = new RandomAccessFile(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
            // The third source has a decoded suffix removed before parsing. If this also fails, -1
            // is returned, and updateGpuUsage treats that as unsupported.
            return Integer.parseInt(randomAccessFile3.readLine().trim().replace(StringDecoder.decode("", ""), ""));
        } catch (Exception ignored) {
            return -1;
        }
    }


    /**
     * Sends device code 2 to NvEventQueueActivity and then reports a physical keyboard or mouse as
     * present.
     */
    private void sendMobiladorData() {
        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        NvEventQueueActivity.getInstance();
        NvEventQueueActivity.SendDevice(2);

        ChekMobiLador(true);
    }

    /**
     * Registers the listener on the main looper, so callbacks arrive on the UI thread. Every add,
     * remove or change event recomputes both gamepad and mouse state. A registration failure is
     * only logged; the two update calls below still run, so the native side always gets an initial
     * state.
     */
    private void setupGamepadDetection() {
        try {
            mHwInputManager = (InputManager) getSystemService(StringDecoder.decode("", ""));
            mGamepadListener = new InputManager.InputDeviceListener() {
                @Override
                public void onInputDeviceAdded(int deviceId) {
                    GAMESA.forwardGamepadUpdate(GAMESA.this);
                    GAMESA.forwardMouseUpdate(GAMESA.this);
                }

                @Override
                public void onInputDeviceRemoved(int deviceId) {
                    GAMESA.forwardGamepadUpdate(GAMESA.this);
                    GAMESA.forwardMouseUpdate(GAMESA.this);
                }

                @Override
                public void onInputDeviceChanged(int deviceId) {
                    GAMESA.forwardGamepadUpdate(GAMESA.this);
                    GAMESA.forwardMouseUpdate(GAMESA.this);
                }
            };
            mHwInputManager.registerInputDeviceListener(mGamepadListener, new Handler(Looper.getMainLooper()));
        } catch (Throwable e) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
        updateGamepadConnected();
        updateMouseConnected();
    }

    private void setupPerformancePanelDrag() {
        // Does nothing if the layout has no performance panel. onCreate binds performancePanel
        // before calling this, so the order there matters.
        if (performancePanel == null) {
            return;
        }
        performancePanel.setOnTouchListener(new PanelTouchListener(this, 3));
    }

    /**
     * Clears pending callbacks before posting, so calling ShowBattery on every resume still leaves
     * a single loop. The first tick runs as soon as the main looper handles the post, and later
     * ticks follow every second.
     */
    private void startPerformanceMonitor() {
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (mPerfHandler == null) {
            mPerfHandler = new Handler(Looper.getMainLooper());
        }
        mPerfHandler.removeCallbacksAndMessages(null);
        mPerfHandler.post(mPerfRunnable);
    }

    public static void staticEnterSocialClub() {

        GAMESASelf.EnterSocialClub();
    }

    public static void staticExitSocialClub() {

        GAMESASelf.ExitSocialClub();
    }

    /**
     * Does nothing when the handler has never been created. Removing all its callbacks cancels the
     * self-reposting tick, so the loop ends.
     */
    private void stopPerformanceMonitor() {
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        Handler handler = mPerfHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sends its report at most once per activity instance, and only after PermissionCMD. A key
     * from a gamepad source sends 3; any other key sends 2.
     */
    private void triggerDevice(boolean useAlternateDevice) {
        if (!Arg && Permision) {
            Arg = true;
            NvEventQueueActivity.getInstance();
            NvEventQueueActivity.SendDevice(useAlternateDevice ? 3 : 2);
        }
    }

    /**
     * The temperature extra is divided by 10 and truncated, so 372 becomes 37, which falls in the
     * yellow band (35–44). 45 and above is red and below 35 is green; a missing extra reads as 0.
     * Battery percent is level/scale*100, so 45/100 gives 45, which is yellow (20–49); 50 and
     * above is green and below 20 is red. A missing level or scale (-1) skips the battery update.
     */
    private void updateBatteryAndTemperature(Intent intent) {
        int tempC = (int) (((float) intent.getIntExtra(StringDecoder.decode("", ""), 0)) / 10f);

        if (tempC != lastTempC && temperatureTextView != null && temperatureIconID != null) {
            lastTempC = tempC;

            int tempColor = tempC >= 45
                    ? ContextCompat.getColor(this, R.color.color_FF4D4D)
                    : tempC >= 35
                    ? ContextCompat.getColor(this, R.color.yellow)
                    : ContextCompat.getColor(this, R.color.color_30EF37);

            temperatureTextView.setText(tempC + StringDecoder.decode("", ""));
            temperatureTextView.setTextColor(tempColor);
            temperatureIconID.setColorFilter(tempColor, PorterDuff.Mode.SRC_IN);
        }

        int level = intent.getIntExtra(StringDecoder.decode("", ""), -1);
        int scale = intent.getIntExtra(StringDecoder.decode("", ""), -1);
        // When the views are absent the cached values stay untouched, so the first update after
        // they exist still paints.
        if (level >= 0 && scale > 0 && batteryLevel != null && batteryIconid != null) {
            int percent = (int) ((level / (float) scale) * 100f);
            if (percent != lastBatteryPct) {
                lastBatteryPct = percent;

                int batteryColor = percent >= 50
                        ? ContextCompat.getColor(this, R.color.color_30EF37)
                        : percent >= 20
                        ? ContextCompat.getColor(this, R.color.yellow)
                        : ContextCompat.getColor(this, R.color.color_FF4D4D);

                batteryLevel.setText(percent + StringDecoder.decode("", ""));
                batteryLevel.setTextColor(batteryColor);
                batteryIconid.setColorFilter(batteryColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Reads the first line of a stat source. Every field after the label is summed as the total
     * and field 4 is taken as idle, and usage comes from the change between two ticks. Example: a
     * previous total of 10000 with idle 8000, then 10400 with idle 8300, gives deltas of 400 and
     * 300, so (100*100)/400 = 25%. Any exception disables CPU sampling for good and hides the row.
     */
    private void updateCpuUsage() {
        if (!cpuSupported) {
            return;
        }
        if (cpuRow == null) {
            return;
        }
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
            String[] split = randomAccessFile.readLine().split(StringDecoder.decode("", ""));
            long idle = Long.parseLong(split[4]);
            long total = 0;
            for (int i = 1; i < split.length; i++) {
                total += Long.parseLong(split[i]);
            }
            long previousTotal = lastCpuTotal;
            if (previousTotal >= 0) {
                long totalDelta = total - previousTotal;
                long idleDelta = idle - lastCpuIdle;
                if (totalDelta > 0) {
                    int usage = (int) (((totalDelta - idleDelta) * 100) / totalDelta);
                    if (usage != lastCpuPct) {
                        lastCpuPct = usage;
                        cpuText.setText(StringDecoder.decode("", "") + usage + StringDecoder.decode("", ""));
                    }
                    // 0 is View.VISIBLE. The row is shown only once a delta has been computed, so
                    // it stays at its layout visibility after the seeding tick.
                    if (cpuRow.getVisibility() != 0) {
                        cpuRow.setVisibility(View.VISIBLE);
                    }
                }
            }
            lastCpuIdle = idle;
            lastCpuTotal = total;
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lastCpuPct + StringDecoder.decode("", ""));
        } catch (Exception e) {
            cpuSupported = false;
            cpuRow.setVisibility(View.GONE);
            Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.getMessage());
        }
    }

    /**
     * Rounds the native FPS, then colours it: 20 or less is red, up to 40 is yellow, and anything
     * above is green. For example, 39.6 rounds to 40 and shows yellow. An unchanged value skips
     * all view work.
     */
    private void updateFps() {
        if (perfFpsText == null) {
            return;
        }
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        int fps = Math.round(NvEventQueueActivity.getCurrentFps());
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fps);
        if (fps != lastFps) {
            lastFps = fps;
            int color = fps <= 20 ?
                    ContextCompat.getColor(this, R.color.color_FF4D4D) : 
                        fps <= 40 ?
                                ContextCompat.getColor(this, R.color.yellow) :
                    ContextCompat.getColor(this, R.color.color_30EF37);

            perfFpsText.setText(fps + StringDecoder.decode("", ""));
            perfFpsText.setTextColor(color);
            perfFpsIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Any Throwable from the native setter is swallowed, so a failing native call cannot crash the
     * device listener or onResume.
     */
    private void updateGamepadConnected() {
        boolean connected = isGamepadConnected();
        try {
            NvEventQueueActivity.setGamepadConnected(connected);
        } catch (Throwable e) {
        }

    }

    private void updateGpuUsage() {
        if (!gpuSupported) {
            // GPU usage is already known to be unreadable on this device
            return;
        }

        if (gpuRow == null) {
            return;
        }

        // A single negative result disables GPU sampling for the rest of this activity's life and
        // hides the row.
        int usage = readGpuBusyPercentage();
        if (usage < 0) {
            gpuSupported = false;
            gpuRow.setVisibility(View.GONE);
            Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        if (usage != lastGpuPct) {
            lastGpuPct = usage;
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendInt("", "", builder, usage);
            gpuText.setText(builder.append(StringDecoder.decode("", "")).toString());
            String tag = StringDecoder.decode("", "");
            StringBuilder logBuilder = new StringBuilder();
            CommonUtils.appendInt("", "", logBuilder, usage);
            Log.d(tag, logBuilder.append(StringDecoder.decode("", "")).toString());
        }

        // The row is only made visible after a successful read, so a device that cannot report GPU
        // usage never shows an empty GPU row.
        if (gpuRow.getVisibility() != View.VISIBLE) {
            gpuRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors updateGamepadConnected for the mouse; failures from the native setter are swallowed
     * in the same way.
     */
    private void updateMouseConnected() {
        boolean physicalMouseConnected = isPhysicalMouseConnected();
        try {
            NvEventQueueActivity.setMouseConnected(physicalMouseConnected);
        } catch (Throwable e) {
        }
    }

    /**
     * Runs on the main thread once per tick. Each update returns early on its own missing views or
     * disabled state, so one absent row never blocks the others.
     */
    private void updatePerformanceStats() {
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        updateCpuUsage();
        updateGpuUsage();
        updatePing();
        updateFps();
    }

    /**
     * A negative native ping hides the row. Below 100 is green, 100–199 is yellow and 200 or more
     * is red. lastPing is kept while the row is hidden, so if the same value returns, only the
     * row's visibility changes.
     */
    private void updatePing() {
        View view = pingRow;
        if (view == null) {
            return;
        }

        int currentPing = NvEventQueueActivity.getCurrentPing();
        if (currentPing < 0) {
            if (pingRow.getVisibility() != View.GONE) {
                pingRow.setVisibility(View.GONE);
            }
            return;
        }

        if (pingRow.getVisibility() != View.VISIBLE) {
            pingRow.setVisibility(View.VISIBLE);
        }

        if (currentPing != lastPing) {
            lastPing = currentPing;

            int color = currentPing < 100
                    ? ContextCompat.getColor(this, R.color.color_30EF37)
                    : currentPing < 200
                    ? ContextCompat.getColor(this, R.color.yellow)
                    : ContextCompat.getColor(this, R.color.color_FF4D4D);

            pingText.setText(currentPing + StringDecoder.decode("", ""));
            pingText.setTextColor(color);
            pingIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void AfterDownloadFunction() {
    }

    /**
     * Hides the panel and also stops the sampling loop, so no stat sources are read while the
     * panel is hidden.
     */
    public void CloseBattery() {
        ViewAnimations.hide(performancePanel, true);
        stopPerformanceMonitor();
    }

    public void EnterSocialClub() {
    }

    public void ExitSocialClub() {
    }

    /**
     * Requires both a physical mouse and a physical keyboard at the time of the call. Having only
     * one of them reports false natively.
     */
    public void Mobilador() {
        boolean mouse = isPhysicalMouseConnected();
        boolean keyboard = isPhysicalKeyboardConnected();

        if (mouse && keyboard) {

            sendMobiladorData();
        } else {
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            ChekMobiLador(false);
        }
    }

    /**
     * Enables the one-time report in triggerDevice. Before this is called, bound key presses send
     * nothing through triggerDevice.
     */
    public void PermissionCMD() {
        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        Permision = true;
    }

    @Override
    public boolean ServiceAppCommand(String command, String argument) {
        return false;
    }

    @Override
    public int ServiceAppCommandValue(String command, String argument) {
        return 0;
    }

    /**
     * Shows the panel and restarts the per-second loop. Called from onResume when batteryCount is
     * 1.
     */
    public void ShowBattery() {
        ViewAnimations.show(performancePanel);
        startPerformanceMonitor();
    }

    /**
     * Native receiver of the display refresh rate, called once in onCreate.
     */
    public native void initFPS(float fps);

    /**
     * Returns on the first physical device whose sources fully contain the gamepad or joystick
     * bits. The same test classifies key events in onKeyDown and onKeyUp.
     */
    public boolean isGamepadConnected() {
        for (int deviceId : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device == null) continue;

            int sources = device.getSources();

            // 0x401 = SOURCE_GAMEPAD, 0x1000010 = SOURCE_JOYSTICK
            boolean looksLikeGamepad =
                    (sources & 0x401) == 1025 ||
                            (sources & 0x1000010) == 16777232;

            if (looksLikeGamepad && isPhysicalDevice(device)) {
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + device.getName());
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects null and virtual devices, plus any device whose lowercased name contains either of
     * two decoded substrings. A device with a null name is accepted.
     */
    public boolean isPhysicalDevice(InputDevice inputDevice) {
        if (inputDevice == null || inputDevice.isVirtual()) {
            return false;
        }
        String name = inputDevice.getName();
        if (name != null) {
            String lower = name.toLowerCase();
            if (lower.contains(StringDecoder.decode("", "")) || lower.contains(StringDecoder.decode("", ""))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires both the keyboard source bits and the alphabetic keyboard type, the same test used
     * by checkKeyboardOrMouseInput, and returns on the first physical match.
     */
    public boolean isPhysicalKeyboardConnected() {
        for (int deviceId : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device == null) continue;

            boolean hasKeyboardSource = (device.getSources() & 257) == 257; // SOURCE_KEYBOARD
            boolean hasAlphaKeyboard = device.getKeyboardType() == 2; // KEYBOARD_TYPE_ALPHABETIC

            if (hasKeyboardSource && hasAlphaKeyboard && isPhysicalDevice(device)) {
                Log.i(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + device.getName()
                                + StringDecoder.decode("", "") + device.getVendorId()
                                + StringDecoder.decode("", "") + device.getProductId()
                                + StringDecoder.decode("", ""));
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts either an absolute mouse source or a relative mouse source, which covers devices
     * that report only relative motion.
     */
    public boolean isPhysicalMouseConnected() {
        for (int deviceId : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device == null) continue;

            int sources = device.getSources();
            boolean isMouseSource = (sources & 8194) == 8194  // 0x2002 — SOURCE_MOUSE
                    || (sources & 131076) == 131076; // 0x20004 — SOURCE_MOUSE_RELATIVE

            if (isMouseSource && isPhysicalDevice(device)) {
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + device.getName());
                return true;
            }
        }
        return false;
    }

    /**
     * Prints a system property, then loads four libraries in a fixed order. Each failure stays
     * local to loadLibrary, so all four are always attempted. The summary prints the failure list
     * only when it is non-empty.
     */
    public void loadLibraries() {
        System.out.println(StringDecoder.decode("", ""));

        try {
            String property = System.getProperty(StringDecoder.decode("", ""));

            System.out.println(StringDecoder.decode("", "") + property);

            loadLibrary(StringDecoder.decode("", ""));
            loadLibrary(StringDecoder.decode("", ""));
            loadLibrary(StringDecoder.decode("", ""));
            loadLibrary(StringDecoder.decode("", ""));
        } catch (Exception e) {
            System.out.println(StringDecoder.decode("", "") + e.getMessage());
        }

        System.out.println(StringDecoder.decode("", ""));
        System.out.println(StringDecoder.decode("", "") + loadedLibraries);
        if (!failedLibraries.isEmpty()) {
            System.out.println(StringDecoder.decode("", "") + failedLibraries);
        } else {
            System.out.println(StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        CreateLogFile(this);
        activity = this;
        DeviceCheck.init(this);
        runOnUiThread(new ActionRunnable(new SignatureHelper(this), 0));
        System.out.println(StringDecoder.decode("", ""));
        Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + Build.MANUFACTURER);
        Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + Build.MODEL);
        Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + Build.CPU_ABI);
        Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + Runtime.getRuntime().totalMemory());
        windowManager = (WindowManager) getSystemService(StringDecoder.decode("", ""));
        // Assigns maxFps and passes the same refresh rate to native code in one step, so a 60 Hz
        // display gives initFPS(60f).
        this.initFPS(maxFps = windowManager.getDefaultDisplay().getRefreshRate());
        this.ctx = this.getApplicationContext();

        GAMESASelf = this;
        wantsAccelerometer = true;
        this.mKeyBindManager = new KeyBindManager(this);
        super.onCreate(bundle);

        this.performancePanel = this.findViewById(R.id.performancePanel);
        this.batteryLevel = this.findViewById(R.id.batteryLevel);
        this.temperatureTextView = this.findViewById(R.id.temperatureTextView);
        this.batteryIconid = this.findViewById(R.id.batteryIcon);
        this.temperatureIconID = this.findViewById(R.id.temperatureIcon);
        this.cpuRow = this.findViewById(R.id.cpuRow);
        this.cpuText = this.findViewById(R.id.cpuText);
        this.gpuRow = this.findViewById(R.id.gpuRow);
        this.gpuText = this.findViewById(R.id.gpuText);
        this.pingRow = this.findViewById(R.id.pingRow);
        this.pingIcon = this.findViewById(R.id.pingIcon);
        this.pingText = this.findViewById(R.id.pingText);
        this.perfFpsIcon = this.findViewById(R.id.perfFpsIcon);
        this.perfFpsText = this.findViewById(R.id.perfFpsText);
        this.damageInforme = new damageinforme(this);


        // Only logs. Each update method null-checks its own views, so a missing id leaves that
        // stat blank instead of crashing.
        if (batteryLevel == null || temperatureTextView == null || batteryIconid == null || temperatureIconID == null || performancePanel == null) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        this.setupPerformancePanelDrag();

        // Read once per onCreate, so a change to the ini value takes effect only after the
        // activity is recreated.
        batteryCount = getSetting(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode("", ""));
        // The receiver runs on the main thread and forwards every matching broadcast to
        // updateBatteryAndTemperature, which skips views and values that have not changed.
        this.batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                GAMESA.forwardBatteryIntent(GAMESA.this, intent);
            }
        };
        this.registerReceiver(this.batteryReceiver, intentFilter);
        this.setupGamepadDetection();
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate registered. The battery receiver and the device listener are
        // removed, the per-second loop is cleared so it stops reposting after destruction, and
        // damageinforme releases its media player.
        super.onDestroy();
        System.out.println(StringDecoder.decode("", ""));
        if (this.batteryReceiver != null) {
            this.unregisterReceiver(this.batteryReceiver);
        }

        if (mHwInputManager != null && mGamepadListener != null) {
            try {
                mHwInputManager.unregisterInputDeviceListener(mGamepadListener);
            } catch (Throwable e) {
            }
        }

        stopPerformanceMonitor();
        if (damageInforme != null) {
            damageInforme.releaseMediaPlayer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String keyString = KeyEvent.keyCodeToString(keyCode);
        KeyValueStore keyStore = KeyValueStore.getInstance(this);

        if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            this.toggleMouseCam();
            return true;
        }

        boolean isGamepad = (event.getSource() & 0x401) == 1025 || (event.getSource() & 0x1000010) == 16777232;

        if (!isGamepad) {
            this.checkKeyboardOrMouseInput(event);

            // The initialized flag is checked and set under the class lock, so KeyMapRegistry.init
            // runs only once even if key events arrive from several threads.
            synchronized (KeyMapRegistry.class) {
                if (!KeyMapRegistry.initialized) {
                    KeyMapRegistry.initialized = true;
                    KeyMapRegistry.init(this);
                }
            }
            // Two opposing key groups drive a direction of -1, 0 or 1
            synchronized (KeyMapRegistry.class) {
                // A negative key sets -1 and a positive key sets 1, so the most recent new press
                // wins. If a key is in both sets, positive is applied last. Auto-repeat events
                // leave direction unchanged because the pressed flags are already set, but they
                // still call applyDirection.
                boolean negativeKey = KeyMapRegistry.negativeKeys.contains(keyCode);
                boolean positiveKey = KeyMapRegistry.positiveKeys.contains(keyCode);
                if (negativeKey || positiveKey) {
                    if (negativeKey && !KeyMapRegistry.negativePressed) {
                        KeyMapRegistry.negativePressed = true;
                        KeyMapRegistry.direction = -1;
                    }
                    if (positiveKey && !KeyMapRegistry.positivePressed) {
                        KeyMapRegistry.positivePressed = true;
                        KeyMapRegistry.direction = 1;
                    }
                    KeyMapRegistry.applyDirection();
                }
            }
        }

        String tag = StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder();
        CommonUtils.appendString("", "", builder, keyString);
        CommonUtils.appendInt("", "", builder, keyCode);
        Log.d(tag, builder.append(StringDecoder.decode("", "")).toString());

        // HUD bindings press and click their button here, and onKeyUp later clears the pressed
        // state. Native key calls fire on key down only, except onMirar and onDisparo, which also
        // get false on key up. Every matched binding calls triggerDevice.
        if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.firstHudButton != null) {
                HudButtons.firstHudButton.setPressed(true);
                HudButtons.firstHudButton.performClick();
            }
            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.secondHudButton != null) {
                HudButtons.secondHudButton.setPressed(true);
                HudButtons.secondHudButton.performClick();
            }
            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.thirdHudButton != null) {
                HudButtons.thirdHudButton.setPressed(true);
                HudButtons.thirdHudButton.performClick();
            }
            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.fourthHudButton != null) {
                HudButtons.fourthHudButton.setPressed(true);
                HudButtons.fourthHudButton.performClick();
            }
            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.fifthHudButton != null) {
                HudButtons.fifthHudButton.setPressed(true);
                HudButtons.fifthHudButton.performClick();
            }
            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.KeyH();

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.KeyY();

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.KeyENTER();

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.KeyN();

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.KeyG();

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.KeyALTLEFT();

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.KeyF();

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.KeyB();

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.onWeaponChanged();

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.onMirar(true);

            this.triggerDevice(isGamepad);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.onDisparo(true);

            this.triggerDevice(isGamepad);

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        String keyString = KeyEvent.keyCodeToString(keyCode);
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + keyString);

        boolean gamepadSource =
                (event.getSource() & 0x401) == 1025 || (event.getSource() & 0x1000010) == 16777232;

        if (!gamepadSource) {
            synchronized (KeyMapRegistry.class) {
                boolean negativeKey = KeyMapRegistry.negativeKeys.contains(keyCode);
                boolean positiveKey = KeyMapRegistry.positiveKeys.contains(keyCode);
                if (negativeKey || positiveKey) {
                    if (negativeKey) {
                        KeyMapRegistry.negativePressed = false;
                    }
                    if (positiveKey) {
                        KeyMapRegistry.positivePressed = false;
                    }
                    boolean negativePressed = KeyMapRegistry.negativePressed;
                    if (!negativePressed && !KeyMapRegistry.positivePressed) {
                        KeyMapRegistry.direction = 0;
                    } else if (negativePressed && !KeyMapRegistry.positivePressed) {
                        KeyMapRegistry.direction = -1;
                    } else if (KeyMapRegistry.positivePressed && !negativePressed) {
                        KeyMapRegistry.direction = 1;
                    }
                    KeyMapRegistry.applyDirection();
                }
            }

        }

        KeyValueStore keyStore = KeyValueStore.getInstance(this);

        if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.firstHudButton != null) {
                HudButtons.firstHudButton.setPressed(false);
            }

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.secondHudButton != null) {
                HudButtons.secondHudButton.setPressed(false);
            }

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", "")) ||
                keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.thirdHudButton != null) {
                HudButtons.thirdHudButton.setPressed(false);
            }

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.fourthHudButton != null) {
                HudButtons.fourthHudButton.setPressed(false);
            }

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            if (HudButtons.fifthHudButton != null) {
                HudButtons.fifthHudButton.setPressed(false);
            }

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.onMirar(false);

        } else if (keyCode == keyStore.getValue(StringDecoder.decode("", ""))) {
            NvEventQueueActivity.onDisparo(false);

        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        System.out.println(StringDecoder.decode("", ""));
        super.onPause();
    }

    @Override
    public void onRestart() {
        System.out.println(StringDecoder.decode("", ""));
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println(StringDecoder.decode("", ""));
        updateGamepadConnected();
        if (batteryCount == 1) {
            ShowBattery();
        } else {
            CloseBattery();
        }
    }

    @Override
    public void onStart() {
        System.out.println(StringDecoder.decode("", ""));
        super.onStart();
    }

    @Override
    public void onStop() {
        System.out.println(StringDecoder.decode("", ""));
        super.onStop();
    }
}

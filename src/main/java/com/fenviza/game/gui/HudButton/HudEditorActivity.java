/*
 * Builds an editor screen over a semi-transparent dark background in which HUD markers are laid
 * out from positions read through native methods. onCreate resolves the config directory and file
 * path from the intent, loads configs natively and builds a toolbar of five action buttons plus a
 * sensitivity row. It then calls loadMode to fill the marker layer. loadMode fetches the mode's x,
 * y and scale triplets and widget sizes, filters items through per-mode visibility tables adjusted
 * by an intent flag, and adds one HudMarkerView per shown item, all sharing a single position
 * listener. Static helpers forward positions, sensitivity, save and restore requests to native
 * code, and native code calls back into two logging methods.
 */
package com.fenviza.game.gui.HudButton;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.fenviza.game.core.TelaCheia;
import com.fenviza.launcher.ActionRunnable;
import com.fenviza.launcher.ClickDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import nemesis.EditorClickListener;
import nemesis.HudMarkerView;
import nemesis.LayoutFactory;
import nemesis.LayoutListener;
import nemesis.PositionListenerAdapter;
import nemesis.SensiSeekListener;
import nemesis.StringDecoder;

public class HudEditorActivity extends Activity {

    /**
     * Tag used for every log call in this class, including the static callbacks invoked from
     * native code.
     */
    public static final String logTag = StringDecoder.decode("", "");

    /**
     * Intent extra key for the config directory; onCreate falls back to the app's files directory
     * when the extra is absent.
     */
    public static final String dirExtraKey = StringDecoder.decode("", "");

    /**
     * Intent extra key for the config file path; when absent, onCreate builds one from the
     * directory plus a fixed file name.
     */
    public static final String pathExtraKey = StringDecoder.decode("", "");

    /**
     * Intent extra key read as an int in loadMode; only the value 1 counts as enabled, and a
     * missing extra defaults to 0.
     */
    public static final String modeExtraKey = StringDecoder.decode("", "");

    /**
     * Display names for mode 0, indexed by the same item index as the native triplets; each of the
     * four name and tag tables holds 21 entries, which also caps how many markers loadMode can
     * create.
     */
    public static final String[] itemNamesMode0 = new String[]{
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    };

    public static final String[] itemNamesMode1 = new String[]{
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    };

    /**
     * Per-item tags passed to each HudMarkerView alongside its name, indexed like the name tables.
     */
    public static final String[] itemTagsMode0 = new String[]{
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    };

    public static final String[] itemTagsMode1 = new String[]{
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    };

    /**
     * Default visibility of the 21 mode-0 items; loadMode clones this table before changing
     * entries 19 and 20, so the static defaults stay untouched between loads.
     */
    public static final boolean[] enabledMode0 = new boolean[]{
        true, false, true, true, true, true, true, true,
        true, false, false, false, false, false, false,
        true, true, true, false, true, true
    };

    /**
     * Default visibility of the 21 mode-1 items; loadMode clones it and then overrides entries 0,
     * 1 and 4 from the intent flag.
     */
    public static final boolean[] enabledMode1 = new boolean[]{
        true, true, true, true, true, true, true, false,
        true, false, true, true, true, true, true,
        true, true, true, false, true, true
    };

    /**
     * Set true in onResume and false in onPause; volatile, so a read from another thread sees the
     * latest lifecycle state.
     */
    public static volatile boolean isActive = false;

    /**
     * Current mode, 0 or 1; onCreate loads this value and also uses it to pick the mode label
     * text.
     */
    public int mode = 0;
    /**
     * Markers currently attached to the container; loadMode removes every one from the view tree
     * before clearing the list.
     */
    public final ArrayList<HudMarkerView> items = new ArrayList<>();
    public FrameLayout container;
    public TextView modeLabel;
    public TextView sensiValueText;
    public String configPath;
    /**
     * Fallback sensitivity bounds, replaced only when native code returns a valid two-element
     * range whose max exceeds its min.
     */
    public float sensiMin = 0.5f;
    public float sensiMax = 5.0f;

    /**
     * A single listener instance shared by all markers in every mode, so it outlives each reload
     * in loadMode.
     */
    public final PositionListenerAdapter positionListener = new PositionListenerAdapter(13);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window's bounds go to windows behind it,
        // and FLAG_LAYOUT_IN_SCREEN lays the window out over the whole screen.
        getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );

        String dir = getIntent().getStringExtra(dirExtraKey);
        configPath = getIntent().getStringExtra(pathExtraKey);

        if (dir == null) {
            dir = getFilesDir().getAbsolutePath();
        }
        if (configPath == null) {
            configPath = LayoutFactory.builderOf(dir)
                .append(File.separator)
                .append(StringDecoder.decode("", ""))
                .toString();
        }

        // A failed native load is only logged; the editor still opens and loadMode later finds out
        // whether positions are available.
        boolean ok = nativeLoadConfigs(dir);
        if (!ok) {
            Log.w(logTag, StringDecoder.decode("", ""));
        }

        FrameLayout root = new FrameLayout(this);
        // Alpha 0x88 dims whatever is behind the editor without hiding it.
        root.setBackgroundColor(0x88000000);

        container = new FrameLayout(this);
        container.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ));
        container.setBackgroundColor(Color.TRANSPARENT);
        // The marker container is added before the toolbar; FrameLayout draws later children on
        // top, so the toolbar stays above the markers.
        root.addView(container);

        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setBackgroundColor(0xDD212121);
        buttonRow.setPadding(16, 12, 16, 12);

        Button saveBtn = createButton(StringDecoder.decode("", ""));
        // Each toolbar button gets an EditorClickListener built with this activity and its own
        // code from 0 to 4.
        saveBtn.setOnClickListener(new EditorClickListener(this, 0));
        buttonRow.addView(saveBtn, newWrapParams());
        addSpacer(buttonRow, 12);

        Button resetBtn = createButton(StringDecoder.decode("", ""));
        resetBtn.setOnClickListener(new EditorClickListener(this, 1));
        buttonRow.addView(resetBtn, newWrapParams());
        // A zero-width spacer gets weight 1, so together with the weighted mode label it takes the
        // slack space in the row.
        addSpacer(buttonRow, 0);

        modeLabel = new TextView(this);
        modeLabel.setText(mode == 0
            ? StringDecoder.decode("", "")
            : StringDecoder.decode("", ""));
        modeLabel.setTextColor(0xFFFFFF00);
        modeLabel.setTextSize(14);
        modeLabel.setPadding(8, 0, 8, 0);
        LinearLayout.LayoutParams labelParams = newWrapParams();
        labelParams.weight = 1;
        buttonRow.addView(modeLabel, labelParams);

        addSpacer(buttonRow, 12);

        Button modeBtn = createButton(StringDecoder.decode("", ""));
        modeBtn.setBackgroundColor(0xFF1B5E20);
        modeBtn.setOnClickListener(new EditorClickListener(this, 2));
        buttonRow.addView(modeBtn, newWrapParams());

        addSpacer(buttonRow, 8);

        Button sairBtn = createButton(StringDecoder.decode("", ""));
        sairBtn.setBackgroundColor(0xFF4A148C);
        sairBtn.setOnClickListener(new EditorClickListener(this, 3));
        buttonRow.addView(sairBtn, newWrapParams());

        addSpacer(buttonRow, 8);

        Button aplicarBtn = createButton(StringDecoder.decode("", ""));
        aplicarBtn.setBackgroundColor(0xFFB71C1C);
        aplicarBtn.setOnClickListener(new EditorClickListener(this, 4));
        buttonRow.addView(aplicarBtn, newWrapParams());

        toolbar.addView(buttonRow, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        LinearLayout sensiRow = new LinearLayout(this);
        sensiRow.setOrientation(LinearLayout.HORIZONTAL);
        sensiRow.setBackgroundColor(0xDD1A1A1A);
        sensiRow.setPadding(16, 8, 16, 8);
        sensiRow.setGravity(Gravity.CENTER_VERTICAL);

        float currentSensi = 1.0f;
        // The catch covers native lookup failures as well as errors thrown from the calls, so the
        // row is still built. currentSensi then stays 1.0, or keeps whatever values were read
        // before the failure.
        try {
            float[] sensiRange = nativeGetSensiRange();
            if (sensiRange != null && sensiRange.length == 2 && sensiRange[1] > sensiRange[0]) {
                sensiMin = sensiRange[0];
                sensiMax = sensiRange[1];
            }
            currentSensi = nativeGetSensi();
        } catch (Throwable t) {
            Log.e(logTag, StringDecoder.decode("", ""), t);
        }

        // Clamps the native value into the accepted range. For example, 7.2 with the default range
        // becomes 5.0.
        if (currentSensi < sensiMin) currentSensi = sensiMin;
        if (currentSensi > sensiMax) currentSensi = sensiMax;

        TextView sensiLabel = new TextView(this);
        sensiLabel.setText(StringDecoder.decode("", ""));
        sensiLabel.setTextColor(0xFFFFFFFF);
        sensiLabel.setTextSize(13);
        sensiRow.addView(sensiLabel, newWrapParams());
        addSpacer(sensiRow, 12);

        SeekBar sensiSeekBar = new SeekBar(this);
        // With the default range 0.5 to 5.0 the bar has round(4.5 / 0.05) = 90 steps.
        sensiSeekBar.setMax(getSensiSteps());
        // Seek bar moves in steps of 0.05 starting at sensiMin
        int initialProgress = Math.round((currentSensi - sensiMin) / 0.05f);
        // Clamps the computed progress so that a floating-point rounding at either end cannot
        // leave the bar's range. For example, currentSensi 1.0 with min 0.5 gives progress
        // round(0.5 / 0.05) = 10.
        if (initialProgress < 0) {
            initialProgress = 0;
        }
        if (initialProgress > getSensiSteps()) {
            initialProgress = getSensiSteps();
        }
        sensiSeekBar.setProgress(initialProgress);
        LinearLayout.LayoutParams sensiSeekParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        sensiSeekParams.weight = 1;
        sensiRow.addView(sensiSeekBar, sensiSeekParams);

        addSpacer(sensiRow, 12);

        sensiValueText = new TextView(this);
        sensiValueText.setTextColor(0xFFFFFF00);
        sensiValueText.setTextSize(14);
        // Reserves 56 dp in pixels, e.g. 112 px at density 2.0.
        sensiValueText.setMinWidth((int) (56 * getResources().getDisplayMetrics().density));
        // Locale.US forces a '.' decimal separator whatever the device locale is.
        sensiValueText.setText(String.format(Locale.US, StringDecoder.decode("", ""), currentSensi));
        sensiRow.addView(sensiValueText, newWrapParams());

        addSpacer(sensiRow, 8);

        Button applySensi = createButton(StringDecoder.decode("", ""));
        applySensi.setBackgroundColor(0xFF37474F);
        // This dispatcher receives the seek bar itself, along with code 4 and this activity.
        applySensi.setOnClickListener(new ClickDispatcher(4, this, sensiSeekBar));
        sensiRow.addView(applySensi, newWrapParams());

        // The change listener is attached after the initial setProgress, so setting the starting
        // position does not go through it.
        sensiSeekBar.setOnSeekBarChangeListener(new SensiSeekListener(this, 0));

        toolbar.addView(sensiRow, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        root.addView(toolbar, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ));

        setContentView(root);
        // Markers are created only after setContentView, so the container is already attached when
        // they are added.
        loadMode(mode);
    }

    public final int getSensiSteps() {
        // Number of 0.05 steps between the bounds, at least 1 so the seek bar never gets a zero
        // max even when the range is narrower than half a step.
        return Math.max(1, Math.round((sensiMax - sensiMin) / 0.05f));
    }

    public static LinearLayout.LayoutParams newWrapParams() {
        return new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * Adds a blank view of the given width in dp, converted with the display density (12 dp at
     * density 2.0 gives 24 px). A width of 0 instead makes a weight-1 spacer that absorbs the free
     * space.
     */
    public final void addSpacer(LinearLayout layout, int dpWidth) {
        android.view.View spacer = new android.view.View(this);
        int pixelWidth = dpWidth == 0 ? 0 : (int) (dpWidth * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixelWidth, 0);
        if (dpWidth == 0) {
            params.weight = 1;
        }
        layout.addView(spacer, params);
    }

    /**
     * Rebuilds the marker layer for a mode: removes the old markers, switches the native mode,
     * then creates markers from the native positions.
     */
    public final void loadMode(int newMode) {
        for (HudMarkerView item : items) {
            // The views must be removed from the container before the list is cleared, or the old
            // markers would stay on screen with no reference left to them.
            container.removeView(item);
        }
        items.clear();

        // The native mode is set before the triplets are read, and its boolean result is not
        // checked.
        nativeSetMode(newMode);

        float[] allPositions = nativeGetAllTriplets(newMode);
        // On a null result the old markers are already gone, so the screen shows no markers and no
        // layout listener is registered.
        if (allPositions == null) {
            Log.e(logTag, StringDecoder.decode("", ""));
            return;
        }

        boolean[] visibility = newMode == 0
            ? enabledMode0.clone()
            : enabledMode1.clone();

        // The intent flag switches which markers are shown in each mode
        boolean vipEnabled = getIntent().getIntExtra(modeExtraKey, 0) == 1;
        if (newMode == 0) {
            visibility[19] = vipEnabled;
            visibility[20] = vipEnabled;
        } else {
            visibility[0] = vipEnabled;
            visibility[1] = vipEnabled;
            visibility[4] = !vipEnabled;
        }

        float[] widgetSizes = nativeGetWidgetSizes(newMode);
        // Each item uses three floats, and any trailing partial triplet is dropped. For example,
        // an array of 62 floats yields 20 items, and more than 63 floats still stops at 21.
        int count = Math.min(allPositions.length / 3, itemNamesMode0.length);

        for (int i = 0; i < count; i++) {
            if (i < visibility.length && !visibility[i]) {
                continue;
            }

            // Item i reads x, y and scale at offsets 3i, 3i+1 and 3i+2; item 2 uses indices 6, 7
            // and 8.
            float x = allPositions[i * 3];
            float y = allPositions[i * 3 + 1];
            float scale = allPositions[i * 3 + 2];

            String[] names = (newMode == 0) ? itemNamesMode0 : itemNamesMode1;
            String name = i < names.length ? names[i] : LayoutFactory.withIndex("", "", new StringBuilder(), i);

            String[] tags = (newMode == 0) ? itemTagsMode0 : itemTagsMode1;
            String tag = i < tags.length ? tags[i] : null;

            float widgetWidth = 0;
            float widgetHeight = 0;
            // Sizes come in width and height pairs at 2i and 2i+1, so item 2 reads indices 4 and
            // 5. A missing or short array leaves both at 0.
            if (widgetSizes != null && (i * 2 + 1) < widgetSizes.length) {
                widgetWidth = widgetSizes[i * 2];
                widgetHeight = widgetSizes[i * 2 + 1];
            }

            HudMarkerView marker = new HudMarkerView(this, i, name, tag, x, y, scale, widgetWidth, widgetHeight);
            marker.setContainer(container);
            marker.setOnPositionChangedListener(positionListener);

            container.addView(marker, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ));
            items.add(marker);
        }

        // A layout listener built with this activity and code 4 is registered on the container
        // after every load, once all markers for the mode have been added.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 4));
    }

    /**
     * Builds a toolbar button with the shared style. setAllCaps(false) keeps the label's case, and
     * the padding is in raw pixels, not dp.
     */
    public final Button createButton(String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setTextSize(13);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF37474F);
        button.setPadding(20, 8, 20, 8);
        button.setAllCaps(false);
        return button;
    }

    /**
     * Passes one item's normalized position and config value straight to native code; the native
     * boolean result is dropped.
     */
    public static void setHudItemNorm(int index, float xNorm, float yNorm, float cfgValue) {
        nativeSetHudItemNorm(index, xNorm, yNorm, cfgValue);
    }

    public static void setSensi(float value) {
        nativeSetSensi(value);
    }

    /**
     * Saves to the path resolved in onCreate and reports the native result with a short toast, one
     * message for success and one for failure.
     */
    public static void saveLayout(HudEditorActivity activity) {
        boolean success = nativeSaveAdjustable(activity.configPath);
        if (success) {
            Toast.makeText(activity, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    public static void restoreDefaults(HudEditorActivity activity) {
        nativeRestoreDefaults(activity.configPath);
        // The native restore runs at once, then an ActionRunnable built with the activity and code
        // 25 is posted to the main thread after 500 ms. The restore's outcome is not checked.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(activity, 25), 500);
    }

    private static native boolean nativeLoadConfigs(String dir);

    private static native boolean nativeSetMode(int mode);

    /**
     * Returns a flat array of three floats per item, read by loadMode as x, y and scale.
     */
    private static native float[] nativeGetAllTriplets(int mode);

    /**
     * Expected to return a two-element array of min and max; any other shape is ignored by
     * onCreate.
     */
    private static native float[] nativeGetSensiRange();

    private static native float nativeGetSensi();

    private static native void nativeSetSensi(float value);

    private static native boolean nativeSetHudItemNorm(int index, float xNorm, float yNorm, float cfgValue);

    private static native float[] nativeGetWidgetSizes(int mode);

    private static native boolean nativeSaveAdjustable(String path);

    private static native void nativeRestoreDefaults(String path);

    @Keep
    public static void onHudChangedFromNative(int index, float xNorm, float yNorm, float cfgValue) {
        String format = StringDecoder.decode("", "");
        Log.v(logTag, String.format(format, index, xNorm, yNorm, cfgValue));
    }

    @Keep
    public static void onHudSavedFromNative(float[] allTriplets) {
        String message = StringDecoder.decode("", "")
            + (allTriplets != null ? allTriplets.length : 0) + StringDecoder.decode("", "");
        Log.i(logTag, message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;
        // Runs on every resume and again in onWindowFocusChanged whenever focus returns to the
        // window.
        TelaCheia.aplicar(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the list is cleared here; the marker views go away with the activity's view tree.
        items.clear();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            TelaCheia.aplicar(this);
        }
    }
}

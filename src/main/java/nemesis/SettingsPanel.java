/*
 * Shows a dialog where the user assigns a key to each listed setting, keeping the bindings as
 * lines in a text file in the app's external files directory. show() reads that file into the
 * shared `lines` list, builds two tab buttons and a scrolling list, and fills the list from
 * primaryItems or secondaryItems according to `mode`. Once a row is pending in selectedItem, the
 * dialog's key listener sends the next key-down to bindKey, which replaces or appends that row's
 * line, restores the row and calls saveAndReload. saveAndReload writes `lines` back to the file,
 * then has the activity and KeyMapRegistry load the mappings again. findValue and normalizeName
 * read `lines` to produce each row's displayed key, so show() must run before they return
 * anything.
 */
package nemesis;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashSet;

public final class SettingsPanel {

    /**
     * Supplies the context for every view, the external files directory and the
     * reloadKeyboardMappings call made after each save.
     */
    public final NvEventQueueActivity activity;
    /**
     * Only the path is fixed in the constructor; the file is read in show() and rewritten in
     * saveAndReload().
     */
    public final File dataFile;
    /**
     * Stays null until show() runs.
     */
    public Dialog dialog;
    /**
     * In-memory copy of the bindings file, one entry per line in file order. show() refills it,
     * bindKey edits it, findValue searches it and saveAndReload writes it back whole.
     */
    public final java.util.ArrayList<String> lines = new java.util.ArrayList<>();
    /**
     * 0 selects primaryItems and the first tab's colours; any other value selects secondaryItems.
     */
    public int mode = 0;

    /**
     * Holds the current tab's rows; null until show(), which makes rebuildList a no-op before
     * then.
     */
    public LinearLayout container;
    /**
     * Row waiting for a key press; bindKey ignores keys while this is null.
     */
    public ConfigItem selectedItem = null;
    /**
     * Value view of the pending row, put back to its normal text and colour by clearSelection.
     */
    public TextView selectedView = null;
    /**
     * Both tab views are created in show(); updateTabColors dereferences them, so it must not run
     * earlier.
     */
    public TextView firstTab;
    public TextView secondTab;

    /**
     * The 22 rows listed on the first tab (mode 0); each supplies a label plus the keyName and
     * valueName that identify its line in the file.
     */
    public static final ConfigItem[] primaryItems = {
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
    };

    /**
     * The 18 rows listed when mode is not 0.
     */
    public static final ConfigItem[] secondaryItems = {
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
            new ConfigItem(StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", "")),
    };

    public static final String[] lookupKeys = {
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""), StringDecoder.e("", ""),
            StringDecoder.e("", ""), StringDecoder.e("", ""),
    };

    /**
     * Does no file I/O; loading is deferred to show(), so a panel can be created before the file
     * exists.
     */
    public SettingsPanel(NvEventQueueActivity activity) {
        new Handler(Looper.getMainLooper());
        this.activity = activity;
        // getExternalFilesDir can return null; File(File, String) with a null parent then yields a
        // path made of the child name alone.
        File sourceDir = activity.getExternalFilesDir(null);
        this.dataFile = new File(sourceDir, StringDecoder.e("", ""));
    }

    /** Opens the panel: the bindings that KeyValueStore reads, the two tabs, the first tab's list. */
    public final void show() {
        // Cleared first so that calling show() again does not append a second copy of the file.
        lines.clear();
        // A missing or unreadable file is swallowed here, leaving `lines` empty (or partly
        // filled), so rows show the default name from normalizeName.
        try (BufferedReader reader = new BufferedReader(new FileReader(dataFile))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (Exception ignored) {
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xEE1A1A1A);
        root.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        LinearLayout tabs = new LinearLayout(activity);
        // Tab indices 0 and 1 match the values of `mode` used by rebuildList and updateTabColors.
        firstTab = createButton(0, "1");
        secondTab = createButton(1, "2");
        // Width 0 with weight 1 on both tabs splits the row into two equal halves.
        tabs.addView(firstTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        tabs.addView(secondTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        root.addView(tabs);
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        ScrollView list = new ScrollView(activity);
        list.addView(container);
        // Height 0 with weight 1 gives the list all height left under the tabs, so the tabs stay
        // in view while rows scroll.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        dialog = new Dialog(activity);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Fixed 360 x 320 dp window, converted to pixels for the current screen density.
        dialog.getWindow().setLayout(dpToPx(360), dpToPx(320));
        // Every key reaching the dialog goes to bindKey first; when it returns false the dialog's
        // normal handling (such as Back closing it) still runs.
        dialog.setOnKeyListener((shown, keyCode, event) -> bindKey(keyCode, event));
        // Runs after the tabs and container exist, since both methods use them.
        updateTabColors();
        rebuildList();
        dialog.show();
    }

    // The key pressed while a row waits for one (ItemClickListener kind 1) becomes its binding, saved at once.
    public final boolean bindKey(int keyCode, KeyEvent event) {
        // Key-up events and keys pressed with no pending row return false, so the dialog keeps its
        // default behaviour for them.
        if (selectedItem == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // The same separator joins the three fields here and splits existing lines below;
        // String.split treats it as a regular expression.
        String separator = StringDecoder.e("", "");
        // Example: keyCode 29 gives "KEYCODE_A", so the line becomes "KEYCODE_A", keyName and
        // valueName joined by the separator.
        String binding = KeyEvent.keyCodeToString(keyCode) + separator + selectedItem.keyName + separator + selectedItem.valueName;
        // lines.size() serves as the "no match" marker that leads to an append.
        int index = lines.size();
        for (int i = 0; i < lines.size(); i++) {
            String[] parts = lines.get(i).trim().split(separator);
            // Fields 1 and 2 match case-insensitively. Lines whose first field is a category are
            // never overwritten; the new binding is appended instead, and findValue prefers it
            // because it returns the first non-category match.
            if (parts.length >= 3 && parts[1].equalsIgnoreCase((String) selectedItem.keyName)
                    && parts[2].equalsIgnoreCase((String) selectedItem.valueName) && !isCategory(parts[0])) {
                index = i;
                // Only the first matching line is replaced; later duplicates stay, but findValue
                // stops at this one.
                break;
            }
        }
        if (index < lines.size()) {
            lines.set(index, binding);
        } else {
            lines.add(binding);
        }
        // Runs after `lines` is updated, so the restored row text shows the newly bound key.
        clearSelection();
        saveAndReload();
        // Consuming the event keeps the dialog from acting on the key, so even Back can be bound
        // without closing the panel.
        return true;
    }

    public static String normalizeName(String name) {
        // Null or empty input, including findValue's null for an unbound row, maps to one fixed
        // display string.
        if (name == null || name.isEmpty()) {
            return StringDecoder.e("", "");
        }
        // Known names are matched by hash first, then by exact comparison
        switch (name.hashCode()) {
            case -96200653:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                // A hash match whose equals test fails breaks out to the prefix check below
                // instead of returning.
                break;
            case -96200645:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96200639:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96200636:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96199649:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96196779:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96196733:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96190601:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96190531:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96190239:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96190047:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96189278:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96184835:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96184765:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96184473:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96184281:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96183418:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96182923:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96180007:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            case -96179883:
                if (name.equals(StringDecoder.e("", ""))) {
                    return StringDecoder.e("", "");
                }
                break;
            default:
                break;
        }
        // Names starting with the fixed prefix lose their first four characters; all other names
        // are shown unchanged.
        if (name.startsWith(StringDecoder.e("", ""))) {
            return name.substring(4);
        }
        return name;
    }

    /**
     * Exact, case-sensitive comparison against five fixed names, unlike the case-insensitive field
     * matching in bindKey and findValue.
     */
    public static boolean isCategory(String name) {
        return name.equals(StringDecoder.e("", ""))
                || name.equals(StringDecoder.e("", ""))
                || name.equals(StringDecoder.e("", ""))
                || name.equals(StringDecoder.e("", ""))
                || name.equals(StringDecoder.e("", ""));
    }

    public final void clearSelection() {
        // Does nothing visible when no row is pending, so callers may invoke it unconditionally.
        if (selectedView != null && selectedItem != null) {
            // Rereads the binding from `lines`, so the row reflects any change made just before.
            selectedView.setText(normalizeName(findValue(selectedItem)));
            selectedView.setTextColor(0xFFFFE135);
        }
        selectedItem = null;
        selectedView = null;
    }

    public final int dpToPx(int dp) {
        // Example: at a display density of 2.0, 8 dp gives 16 px; the result is rounded to the
        // nearest pixel.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, this.activity.getResources().getDisplayMetrics()
        ));
    }

    public final TextView createButton(final int tabIndex, String label) {
        TextView btn = new TextView(this.activity);
        btn.setText(label);
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        btn.setTypeface(btn.getTypeface(), Typeface.BOLD);
        btn.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));

        // The listener receives the panel and tabIndex, the value that corresponds to `mode`.
        btn.setOnClickListener(new TabClickListener(this, tabIndex, 1));

        return btn;
    }

    public final void rebuildList() {
        if (this.container == null) {
            return;
        }
        this.container.removeAllViews();
        // Old row views are removed above, so a pending selection would point at a discarded view
        // and must be dropped.
        clearSelection();
        // Any mode other than 0 shows the second list.
        ConfigItem[] items = this.mode == 0 ? primaryItems : secondaryItems;
        for (ConfigItem item : items) {
            LinearLayout row = new LinearLayout(this.activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dpToPx(4), dpToPx(9), dpToPx(4), dpToPx(9));
            // Low alpha (0x11) gives each row a faint light tint over the dark background.
            row.setBackgroundColor(0x11FFFFFF);

            TextView label = new TextView(this.activity);
            label.setText((String) item.label);
            label.setTextColor(0xFFFFFFFF);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            row.addView(label, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
            ));

            TextView value = new TextView(this.activity);
            // Shows the key found in `lines`; an unbound row gets normalizeName's default for
            // null.
            value.setText(normalizeName(findValue(item)));
            value.setTextColor(0xFFFFE135);
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            value.setGravity(Gravity.END);
            value.setTypeface(value.getTypeface(), Typeface.BOLD);
            row.addView(value, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            // Each row's listener is given the panel, its item and its value view.
            row.setOnClickListener(new ItemClickListener(this, item, value, 1));

            this.container.addView(row);
        }
    }

    public final void saveAndReload() {
        File file = this.dataFile;
        java.util.ArrayList<String> content = this.lines;
        // FileWriter truncates and rewrites the whole file, ending every line with "\n"; a write
        // failure is swallowed and the reload steps still run.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            for (String line : content) {
                writer.write(line);
                writer.write("\n");
            }
        } catch (Exception ignored) {
        }
        try {
            // Throwable is caught so that a failing reload cannot crash the settings UI.
            this.activity.reloadKeyboardMappings();
        } catch (Throwable ignored) {
        }
        try {
            NvEventQueueActivity owner = this.activity;
            HashSet registered = KeyMapRegistry.negativeKeys;
            // Reset the registry and load it again from the activity
            synchronized (KeyMapRegistry.class) {
                // Both sets and the flag are cleared first, so init() rebuilds the registry from
                // the file just written rather than adding to stale entries.
                KeyMapRegistry.negativeKeys.clear();
                KeyMapRegistry.positiveKeys.clear();
                KeyMapRegistry.initialized = false;
                synchronized (KeyMapRegistry.class) {
                    if (!KeyMapRegistry.initialized) {
                        // The flag is set before init() runs, under the same class lock.
                        KeyMapRegistry.initialized = true;
                        KeyMapRegistry.init(owner);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final String findValue(ConfigItem item) {
        String result = null;
        for (String line : this.lines) {
            String trimmed = line.trim();
            // Skips blank lines and lines that start with a fixed prefix.
            if (!trimmed.isEmpty() && !trimmed.startsWith(StringDecoder.e("", ""))) {
                String[] parts = line.trim().split(StringDecoder.e("", ""));
                if (parts.length >= 3) {
                    if (parts[1].equalsIgnoreCase((String) item.keyName)
                            && parts[2].equalsIgnoreCase((String) item.valueName)) {
                        // A category match is kept only as a fallback, the first one found; a
                        // non-category match returns at once. Example: a category line then a
                        // "KEYCODE_A" line for the same item yields "KEYCODE_A".
                        if (isCategory(parts[0])) {
                            if (result == null) {
                                result = parts[0];
                            }
                        } else {
                            return parts[0];
                        }
                    }
                }
            }
        }
        // Null when no line matches; normalizeName then supplies the display text.
        return result;
    }

    public final void updateTabColors() {
        // The active tab gets a green tint and light-green text, the other a faint white
        // background and white text.
        boolean firstActive = (mode == 0);
        firstTab.setBackgroundColor(firstActive ? 0x3329CC44 : 0x22FFFFFF);
        firstTab.setTextColor(firstActive ? 0xFF8CF0A0 : 0xFFFFFFFF);
        secondTab.setBackgroundColor(firstActive ? 0x22FFFFFF : 0x3329CC44);
        secondTab.setTextColor(firstActive ? 0xFFFFFFFF : 0xFF8CF0A0);
    }

}

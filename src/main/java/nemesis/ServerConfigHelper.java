/*
 * Keeps a server address and an account in shared preferences, switches an address EditText
 * between an editable and a locked state, and copies the chosen address into an INI file under the
 * app's external files directory. bindServerField drives the UI path: it makes the field editable
 * with a watcher or locks it, then fills it and writes the INI file. Account switching copies a
 * numbered slot's tokens and user id from SecureStorage's entries preferences into its main
 * preferences. The two static WeakHashMaps are shared state keyed by EditText, and presence in
 * TEXT_WATCHERS marks a field as currently editable.
 */
package nemesis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;

import org.ini4j.Wini;
import org.json.JSONObject;

public abstract class ServerConfigHelper {
    public static final String TAG = StringDecoder.decode("", "");
    public static final String DEFAULT_SERVER_TEXT = StringDecoder.decode("", "");
    public static final String NOTICE_TEXT = StringDecoder.decode("", "");
    public static final String LOCAL_PREFS = StringDecoder.decode("", "");
    public static final String SERVER_PREFS = StringDecoder.decode("", "");

    // Click actions for locked fields
    public static final WeakHashMap CLICK_ACTIONS = new WeakHashMap();
    // Text watchers attached to editable fields
    public static final WeakHashMap TEXT_WATCHERS = new WeakHashMap();

    /**
     * Falls back to an empty string when no server has been chosen.
     */
    public static String getSelectedServer(Context context) {
        return context.getSharedPreferences(SERVER_PREFS, Context.MODE_PRIVATE)
            .getString(StringDecoder.decode("", ""), "");
    }

    /**
     * A missing stored value is passed as null, which normalizes to empty and so counts as a match
     * in isSameServer.
     */
    public static boolean matchesStoredServer(Context context) {
        String stored = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
            .getString(StringDecoder.decode("", ""), null);
        return isSameServer(getSelectedServer(context), stored);
    }

    // Pins the server address and always leaves the field editable.
    public static boolean useDefaultServer(Context context) {
        // Writes a fixed address under literal preference file and key names; apply() updates
        // memory at once and saves to disk asynchronously, and the method returns true whatever
        // the outcome.
        SharedPreferences prefs = context.getSharedPreferences("ServerPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selected_server_ip", "ip.gameserver.example:7777");
        editor.apply();
        return true;
    }

    public static void lockField(EditText et, Runnable onClick) {
        // A null field is ignored, so nothing is recorded in CLICK_ACTIONS.
        if (et == null) return;

        // The action is kept so that bindServerField can look it up and lock the same field again;
        // WeakHashMap holds the EditText weakly, so the entry drops once the view is collected.
        CLICK_ACTIONS.put(et, onClick);

        // Removing the watcher from TEXT_WATCHERS is what marks the field as locked; if it were
        // not also detached, later text changes would still reach it.
        TextWatcher wr = (TextWatcher) TEXT_WATCHERS.remove(et);
        if (wr != null) et.removeTextChangedListener(wr);

        // Empty filters, TYPE_NULL and a null key listener stop keyboard input, and the focus and
        // cursor settings below stop the field from taking focus or a selection.
        et.setFilters(new android.text.InputFilter[0]);
        et.setInputType(InputType.TYPE_NULL);
        et.setKeyListener(null);

        et.setFocusable(false);
        et.setFocusableInTouchMode(false);
        et.setCursorVisible(false);
        et.setLongClickable(false);

        // Taps now run onClick through a RunnableClickListener instead of editing the text.
        et.setOnClickListener(new RunnableClickListener(0, onClick));
    }

    public static void bindServerField(AppCompatActivity activity, EditText et) {
        // Editable path: the field shows and accepts the address saved in LOCAL_PREFS.
        if (useDefaultServer(activity)) {
            SharedPreferences prefs = activity.getSharedPreferences(LOCAL_PREFS, Context.MODE_PRIVATE);
            String savedIp = prefs.getString(StringDecoder.decode("", ""), "");
            if (savedIp == null) savedIp = "";

            if (et != null) {
                // The TEXT_WATCHERS check means setup runs once per field; a second run would
                // attach a second watcher and double every text-change callback.
                if (!TEXT_WATCHERS.containsKey(et)) {
                    // Input passes InputCharFilter and is capped at 20 characters, the same upper
                    // limit that validateServerName enforces.
                    et.setFilters(new InputFilter[]{new InputCharFilter(), new InputFilter.LengthFilter(20)});
                    et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                    et.setFocusable(true);
                    et.setFocusableInTouchMode(true);
                    et.setCursorVisible(true);
                    et.setLongClickable(true);
                    // Clearing the click listener removes the tap action that lockField installs.
                    et.setOnClickListener(null);

                    et.setHint(StringDecoder.decode("", ""));

                    Context appContext = activity.getApplicationContext();
                    // The watcher is given the application context, not the activity.
                    MultiModeTextWatcher wr = new MultiModeTextWatcher(appContext, 0);
                    et.addTextChangedListener(wr);
                    TEXT_WATCHERS.put(et, wr);
                }

                // Text is set only when it differs, because setText fires the attached watcher's
                // callbacks and resets the cursor.
                if (!savedIp.equals(et.getText().toString())) {
                    et.setText(savedIp);
                }
            }

            // An empty saved address leaves the INI file untouched.
            if (!savedIp.isEmpty()) {
                saveServerToIni(activity, savedIp);
            }
            return;
        }

        // Locked path: reuses the click action stored by an earlier lockField call, or null if
        // none was recorded.
        Runnable onClick =
                et != null
                        ? (Runnable) CLICK_ACTIONS.get(et)
                        : null;

        // Only a field that is currently editable, meaning it is present in TEXT_WATCHERS, is
        // re-locked; an already locked field keeps its state.
        if (et != null && TEXT_WATCHERS.containsKey(et)) {
            lockField(et, onClick);
        }

        // The field shows the session's user id only when the selected server matches the stored
        // one; otherwise it shows DEFAULT_SERVER_TEXT and nothing is written to the INI file.
        String locked =
                matchesStoredServer(activity)
                        ? loadServerName(activity)
                        : null;

        if (et != null) {
            String finalValue =
                    locked != null
                            ? locked
                            : DEFAULT_SERVER_TEXT;

            et.setText(finalValue);
        }

        if (locked != null) {
            saveServerToIni(activity, locked);
        }
    }

    /**
     * Returns null when the name is acceptable and a message string otherwise. Checks run on the
     * trimmed name in this order, and the first failure wins: blank, reserved word
     * (case-insensitive), under 3 characters, over 20 characters, pattern. Example: " ab " trims
     * to "ab", two characters, so it fails at the under-3 check at the latest.
     */
    public static String validateServerName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return StringDecoder.decode("", "");
        }

        String trimmed = name.trim();

        if (StringDecoder.decode("", "").equalsIgnoreCase(trimmed)) {
            return StringDecoder.decode("", "");
        }

        if (trimmed.length() < 3) {
            return StringDecoder.decode("", "");
        }

        if (trimmed.length() > 20) {
            return StringDecoder.decode("", "");
        }

        if (!trimmed.matches(StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        }

        return null;
    }

    public static String loadServerName(Context context) {
        // Needs an active SecureStorage session; a missing or blank user id also gives null, and a
        // non-blank one is returned trimmed.
        if (!SecureStorage.hasSession(context)) return null;
        SharedPreferences prefs = SecureStorage.mainPrefs(context);
        String name = prefs.getString(SecureStorage.userIdKey, null);
        return (name != null && !name.trim().isEmpty()) ? name.trim() : null;
    }

    // Makes the account stored under the given index the current one.
    public static boolean switchToServer(Context context, int index) {
        // Before switching, the currently selected server details are written into the slot that
        // is active now (-1 when none is recorded), so this write happens even if the target slot
        // turns out to be empty.
        SharedPreferences selected =
                context.getSharedPreferences(SERVER_PREFS, Context.MODE_PRIVATE);

        SecureStorage.migrateLegacySlot(context);
        SharedPreferences current =
                context.getSharedPreferences(SecureStorage.mainPrefsName, Context.MODE_PRIVATE);
        SecureStorage.setServer(
                context,
                current.getInt(SecureStorage.activeSlotKey, -1),
                selected.getString(StringDecoder.decode("", ""), ""),
                selected.getString(StringDecoder.decode("", ""), ""));

        SecureStorage.migrateLegacySlot(context);
        SharedPreferences prefs =
                context.getSharedPreferences(SecureStorage.entriesPrefsName, Context.MODE_PRIVATE);
        // The target slot is usable only if it has a refresh token; without one the method returns
        // false before any of the active-slot fields below are written.
        String refreshToken = prefs.getString(SecureStorage.slotKey(index, SecureStorage.refreshTokenKey), null);

        if (refreshToken == null) {
            return false;
        }

        String accessToken = prefs.getString(SecureStorage.slotKey(index, SecureStorage.accessTokenKey), null);

        SharedPreferences core =
                context.getSharedPreferences(SecureStorage.mainPrefsName, Context.MODE_PRIVATE);
        // Copies the slot's tokens, user id and expiry into the main preferences and records index
        // as the active slot; a missing expiry becomes 0.
        core.edit()
                .putString(SecureStorage.accessTokenKey, accessToken)
                .putString(SecureStorage.refreshTokenKey, refreshToken)
                .putInt(SecureStorage.activeSlotKey, index)
                .putString(SecureStorage.userIdKey, prefs.getString(SecureStorage.slotKey(index, SecureStorage.userIdKey), null))
                .putLong(SecureStorage.expiryKey, prefs.getLong(SecureStorage.slotKey(index, SecureStorage.expiryKey), 0L))
                .apply();

        // Then mirrors the slot number and two of the slot's stored strings into SERVER_PREFS,
        // using empty strings for missing entries.
        context.getSharedPreferences(SERVER_PREFS, Context.MODE_PRIVATE).edit()
                .putInt(StringDecoder.decode("", ""), index)
                .putString(StringDecoder.decode("", ""),
                        context.getSharedPreferences(SecureStorage.entriesPrefsName, Context.MODE_PRIVATE)
                                .getString(SecureStorage.slotKey(index, StringDecoder.decode("", "")), ""))
                .putString(StringDecoder.decode("", ""),
                        SecureStorage.entriesPrefs(context)
                                .getString(SecureStorage.slotKey(index, StringDecoder.decode("", "")), ""))
                .apply();

        return true;
    }

    public static void applyServerConfig(Context context, JSONObject json) {
        // A null context or JSON is ignored. Missing JSON keys become -1 or empty strings, and the
        // same values go both to SERVER_PREFS and to SecureStorage.setServer.
        if (context == null || json == null) return;

        context.getSharedPreferences(SERVER_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", ""), -1))
                .putString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", ""), ""))
                .putString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", ""), ""))
                .apply();

        SecureStorage.setServer(
                context,
                json.optInt(StringDecoder.decode("", ""), -1),
                json.optString(StringDecoder.decode("", ""), ""),
                json.optString(StringDecoder.decode("", ""), "")
        );
    }

    // Trims, lower-cases, drops a 7-character prefix and trailing suffixes.
    public static String normalizeServerAddress(String address) {
        // Null becomes an empty string, which isSameServer treats as matching anything.
        if (address == null) return "";

        String normalized = address.trim().toLowerCase(Locale.ROOT);

        if (normalized.startsWith(StringDecoder.decode("", ""))) {
            // The prefix is removed once, and only from the start.
            normalized = normalized.substring(7);
        }

        // Each pass drops one trailing character and the loop repeats while the end still matches,
        // so repeated trailing suffixes are all stripped.
        while (normalized.endsWith(StringDecoder.decode("", ""))) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }

        return normalized;
    }

    // Compares normalized addresses, falling back to the part before ':'.
    public static boolean isSameServer(String current, String saved) {
        String currentNorm = normalizeServerAddress(current);
        String savedNorm = normalizeServerAddress(saved);

        // An empty address on either side counts as a match, so an unset address matches any
        // other.
        if (currentNorm.isEmpty() || savedNorm.isEmpty()) return true;
        if (currentNorm.equals(savedNorm)) return true;

        boolean hasCurrentPort = currentNorm.contains(StringDecoder.decode("", ""));
        boolean hasSavedPort = savedNorm.contains(StringDecoder.decode("", ""));
        // Two differing addresses that both contain the marker are treated as different servers.
        if (hasCurrentPort && hasSavedPort) return false;

        // Otherwise only the text before the first ':' is compared; for example, "host:7777"
        // against "host", when at most one of them contains the marker, both reduce to "host" and
        // match.
        int sep1 = currentNorm.indexOf(':');
        String host1 = sep1 >= 0 ? currentNorm.substring(0, sep1) : currentNorm;
        int sep2 = savedNorm.indexOf(':');
        String host2 = sep2 >= 0 ? savedNorm.substring(0, sep2) : savedNorm;

        return host1.equals(host2);
    }

    public static void saveServerToIni(Context context, String serverIp) {
        // A null or empty IP, a missing external files directory or a missing INI file all return
        // without writing; the file is never created here.
        if (serverIp == null || serverIp.isEmpty()) return;

        try {
            File baseDir = context.getExternalFilesDir(null);
            if (baseDir == null) return;

            File iniFile =
                    new File(
                            baseDir,
                            StringDecoder.decode("",
                                    "")
                    );

            if (!iniFile.exists()) return;

            Wini ini = new Wini(iniFile);

            String current =
                    ini.get(
                            StringDecoder.decode("",
                                    ""),
                            StringDecoder.decode("",
                                    ""));

            // The file is stored only when the value changes, which skips rewriting it when the
            // address is already set.
            if (serverIp.equals(current)) return;

            ini.put(
                    StringDecoder.decode("",
                            ""),
                    StringDecoder.decode("",
                            ""),

                    serverIp
            );

            ini.store();

        } catch (Throwable error) {
            // Any failure in the try block, including ini4j parse or I/O errors, is logged as a
            // warning and swallowed, so callers never see an exception.
            Log.w(TAG, StringDecoder.decode("", "") + error);
        }
    }

    // Finds a stored account whose server matches the saved address and switches to it.
    public static boolean restoreMatchingServer(Context context) {
        // When a session already exists on the matching server, there is nothing to switch.
        if (SecureStorage.hasSession(context) && matchesStoredServer(context)) {
            return true;
        }

        String stored =
                context.getSharedPreferences(
                                StringDecoder.decode("",
                                        ""),
                                        Context.MODE_PRIVATE)
                        .getString(StringDecoder.decode("",
                                        ""),
                                null);

        // Without a stored address there is nothing to match against.
        if (stored == null || stored.trim().isEmpty()) {
            return false;
        }

        ArrayList<Integer> indexes = new ArrayList<>();

        // Slot indexes come from entry keys that end in the given suffix, read as the text before
        // the first '.'; keys whose prefix is not a number are skipped.
        for (String key : context.getSharedPreferences(SecureStorage.entriesPrefsName, Context.MODE_PRIVATE).getAll().keySet()) {
            if (!key.endsWith(StringDecoder.decode("", ""))) continue;

            try {
                indexes.add(Integer.parseInt(key.substring(0, key.indexOf('.'))));
            } catch (NumberFormatException ignored) {}
        }

        // The first matching slot in the map's iteration order wins and its switchToServer result
        // is returned; slots with a blank saved address are skipped.
        for (int index : indexes) {
            String saved =
                    SecureStorage.entriesPrefs(context)
                            .getString(
                                    SecureStorage.slotKey(
                                            index,
                                            StringDecoder.decode("",
                                                    "")
                                    ),
                                    ""
                            );

            if (!saved.trim().isEmpty() && isSameServer(saved, stored)) {
                return switchToServer(context, index);
            }
        }

        return false;
    }
}

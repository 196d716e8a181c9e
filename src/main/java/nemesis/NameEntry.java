package nemesis;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import org.json.JSONObject;

/** Kind 8: fills the login form's server picker with the API's server list and selects the chosen one. */
public final class NameEntry implements Runnable, ApiListener {
    public final AccountDialog dialog;
    public final ArrayAdapter adapter;
    public final Spinner spinner;
    public final int kind;
    public final boolean selectFirst;

    public NameEntry(AccountDialog dialog, ArrayAdapter adapter, Spinner spinner, int kind, boolean selectFirst) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.spinner = spinner;
        this.kind = kind;
        this.selectFirst = selectFirst;
    }

    @Override
    public final void run() {
        ApiClient.fetchServers(dialog.activity, this);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        AccountDialog.fillServerList(dialog, response.optJSONArray(StringDecoder.decode("", "")), adapter);
        int index = dialog.serverIds.indexOf(dialog.selectedServer);
        if (index >= 0) {
            spinner.setSelection(index + 1);
        } else if (selectFirst && !dialog.serverIds.isEmpty()) {
            spinner.setSelection(1);
        }
    }

    @Override
    public final void onError(String code, String message) {
    }

    /** A listed player's name and id, as PopupUi.showListDialog reads them. */
    public Object name;
    public Object id;

    public NameEntry(Object name, Object id) {
        this(null, null, null, -1, false);
        this.name = name;
        this.id = id;
    }

    /** A track to add to a playlist: the music panel, the playlist's name and the track, as VariantHolder kind 0 reads them. */
    public Object panel;
    public Object server;

    public NameEntry(MusicPanel panel, String playlistName, ServerRecord track) {
        this(null, null, null, -1, false);
        this.panel = panel;
        this.name = playlistName;
        this.server = track;
    }

    /** A log under the given tag (the Realtime Database's connection and repository log through it). */
    public String tag;

    public void debug(String message, Object detail) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, detail == null ? message : message + " " + detail);
        }
    }
}

/*
 * Handles a tap on a server entry in a dialog's grid. It opens the entry's path when the entry is
 * connected, then narrows the home grid to that one entry. It records the choice in an INI file,
 * shared preferences and a home setting, then refreshes the home screen. A failure while saving
 * shows a toast, and the dialog is dismissed in either case.
 */
package com.fenviza.launcher;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import nemesis.StringDecoder;

import org.ini4j.Wini;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final MainHome home;
    public final Dialog dialog;

    public DialogItemClickListener(MainHome home, Dialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View v, int i, long l) {
        MainHome home = this.home;
        Dialog dialog = this.dialog;
        boolean debug = MainHome.debugMode;
        ServerEntry serverEntry = (ServerEntry)av.getItemAtPosition(i);
        // A null item returns early, so the dialog stays open.
        if (serverEntry == null) return;
        if (serverEntry.connected) {
            final String path = serverEntry.path;
            home.openEntry(StringDecoder.e("", ""), path, false, null);
        }
        final ArrayList<ServerEntry> arrayList = new ArrayList<ServerEntry>();
        arrayList.add(serverEntry);
        GridView gridView = home.serverGrid;
        // The grid gets a fresh adapter holding only the tapped entry, replacing whatever list it
        // showed before.
        if (gridView != null) gridView.setAdapter(new ServerListAdapter(home, arrayList));
        String url = serverEntry.url;
        // indexOf gives -1 when the entry is not in home.servers; the index key is then skipped,
        // but the progress value is still written.
        int n = home.servers.indexOf(serverEntry);
        try {
            File file = new File(home.paths[0]);
            // The file is created if missing so that Wini has something to load.
            if (!file.exists()) file.createNewFile();
            Wini ini = new Wini(file);
            if (n >= 0) ini.put(StringDecoder.e("", ""), StringDecoder.e("", ""), Integer.valueOf(n));
            ini.put(StringDecoder.e("", ""), StringDecoder.e("", ""), Integer.valueOf(serverEntry.progress));
            ini.store();
            home.getSharedPreferences(StringDecoder.e("", ""), Context.MODE_PRIVATE).edit().putString(StringDecoder.e("", ""), url).apply();
            home.applySetting(StringDecoder.e("", ""), StringDecoder.e("", ""));
            home.refresh();
        } catch (Exception e) {
            Toast.makeText(home, StringDecoder.e("", ""), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Placed after the try/catch, so the dialog closes after a failed save as well as a
        // successful one.
        dialog.dismiss();
    }
}

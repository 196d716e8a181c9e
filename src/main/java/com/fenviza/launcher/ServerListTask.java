/*
 * Builds the server list off the main thread, then applies it to MainHome on the main thread.
 * doInBackground creates one fixed entry, lets FiveCityStatus.fetch fill it in, and sets its icon.
 * onPostExecute passes the list to updateServerList, which stores it on the home and picks a
 * selected server. It then persists the choice to shared preferences and to the ini file at
 * home.paths[0]. Finally it refreshes the selection view and rebinds the grid with an animated
 * adapter holding just that server.
 */
package com.fenviza.launcher;

import android.content.Context;
import android.os.AsyncTask;

import br.com.playfivecity.game.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nemesis.StringDecoder;

public class ServerListTask extends AsyncTask<Object, Object, List<ServerEntry>> {

    public final MainHome home;

    public ServerListTask(MainHome home) {
        this.home = home;
    }

    /**
     * Touches views, so it must run on the main thread. The list is copied into home.servers, so
     * later edits to the argument do not reach it.
     */
    public void updateServerList(final List<ServerEntry> newDownloadStates) {
        home.servers = new ArrayList<>(newDownloadStates);
        int savedServerIndex = home.getSelectedIndex();
        
        // only the selected server is shown in the grid
        List<ServerEntry> displayedList = new ArrayList<>();
        final ServerEntry selectedServer;
        int adjustedServerIndex = -1;

        if (!newDownloadStates.isEmpty()) {
            // A saved index outside the list falls back to 0; for example, with one server and a
            // saved index of 3, server 0 is chosen.
            if (savedServerIndex >= 0 && savedServerIndex < newDownloadStates.size()) {
                adjustedServerIndex = savedServerIndex;
                selectedServer = newDownloadStates.get(adjustedServerIndex);
            } else {
                adjustedServerIndex = 0;
                selectedServer = newDownloadStates.get(adjustedServerIndex);
            }
            displayedList.add(selectedServer);
        } else {
            selectedServer = null;
        }

        if (selectedServer != null) {
            MainHome localHome = home;
            String selectedUrl = selectedServer.url;
            // The index written to the ini file is the same one used for the selection above.
            int finalAdjustedIndex = adjustedServerIndex >= 0 ? adjustedServerIndex : localHome.servers.indexOf(selectedServer);
            
            localHome.getSharedPreferences(StringDecoder.e("", ""), Context.MODE_PRIVATE)
                     .edit().putString(StringDecoder.e("", ""), selectedUrl).apply();
            
            try {
                // A missing config file is created empty first so Wini can load and later store
                // it. Any IO or parse error is printed, and the remaining UI updates still run.
                File cfgFile = new File(localHome.paths[0]);
                if (!cfgFile.exists()) {
                    cfgFile.createNewFile();
                }
                org.ini4j.Wini ini = new org.ini4j.Wini(cfgFile);
                if (finalAdjustedIndex >= 0) {
                    ini.put(StringDecoder.e("", ""),
                            StringDecoder.e("", ""),
                            finalAdjustedIndex);
                }
                // The entry's progress value is stored next to the index, and store() writes the
                // whole file back.
                ini.put(StringDecoder.e("", ""),
                        StringDecoder.e("", ""),
                        selectedServer.progress);
                ini.store();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            
            localHome.saveSelection(StringDecoder.e("", ""),
                                    StringDecoder.e("", ""));
            localHome.updateSelectionView();
        }

        // When the grid is absent, only the data and the persisted selection are updated.
        if (home.serverGrid != null) {
            home.serverGrid.setAdapter(new ServerListAdapter(home, displayedList));

            android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(home, R.anim.grid_item_anim);
            android.view.animation.LayoutAnimationController controller = new android.view.animation.LayoutAnimationController(animation);
            // Staggers the start of each child by 10% of the animation's duration.
            controller.setDelay(0.1f);
            home.serverGrid.setLayoutAnimation(controller);
            home.serverGrid.scheduleLayoutAnimation();
        }
    }

    @Override
    public List<ServerEntry> doInBackground(Object... params) {
        List<ServerEntry> pingedServers = new ArrayList<>();
        
        ServerEntry pfc = new ServerEntry();
        pfc.path = "Demo Server";
        pfc.url = "game.host.example:7777";
        // Progress is set to -1 before fetch runs; the icon resource id is placed in retries
        // afterwards.
        pfc.progress = -1;
        FiveCityStatus.fetch(pfc);
        pfc.retries = R.drawable.ic_connect; 
        pingedServers.add(pfc);

        return pingedServers;
    }

    @Override
    public void onPostExecute(List<ServerEntry> newDownloadStates) {
        updateServerList(newDownloadStates);
    }
}

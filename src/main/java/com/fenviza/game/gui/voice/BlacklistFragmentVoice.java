/*
 * Voice-menu screen with two grids, one for online players and one for blacklisted players, both
 * loaded through native methods. Typing in the filter field narrows the online grid by name or id.
 * Tapping an online player adds them to the blacklist, tapping a blocked player removes them, and
 * each change reloads only the blocked grid from native code. displayedOnlinePlayers tracks the
 * array that backs the online grid, because click positions index into it.
 */
package com.fenviza.game.gui.voice;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.playfivecity.game.R;

import java.util.ArrayList;
import java.util.List;

public class BlacklistFragmentVoice extends Fragment {

    private GridView onlinePlayersGrid;
    private GridView blockedPlayersGrid;
    /**
     * Fetched once in onCreateView. Later filtering and onResume reuse this snapshot instead of
     * asking native code again.
     */
    private PlayerInfo[] onlinePlayers;
    /**
     * Must always be the array given to the online grid's current adapter, because click positions
     * are looked up in it.
     */
    private PlayerInfo[] displayedOnlinePlayers;
    private PlayerInfo[] blockedPlayers;

    public native PlayerInfo[] getOnlinePlayers();
    public native PlayerInfo[] getBlockedPlayers();
    public native void removePlayerFromBlacklist(int playerId);
    public native void addPlayerToBlacklist(int playerId);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_menu_bl, container, false);
        onlinePlayersGrid = view.findViewById(R.id.online_players_grid);
        blockedPlayersGrid = view.findViewById(R.id.blocked_players_grid);

        onlinePlayers = getOnlinePlayers();
        blockedPlayers = getBlockedPlayers();

        displayedOnlinePlayers = onlinePlayers;

        // An empty or null list leaves the online grid with no adapter set, whereas the blocked
        // grid below is explicitly cleared.
        if (onlinePlayers != null && onlinePlayers.length > 0) {
            PlayerAdapter onlineAdapter = new PlayerAdapter(getContext(), onlinePlayers);
            onlinePlayersGrid.setAdapter(onlineAdapter);
        }

        if (blockedPlayers != null && blockedPlayers.length > 0) {
            PlayerAdapter blockedAdapter = new PlayerAdapter(getContext(), blockedPlayers);
            blockedPlayersGrid.setAdapter(blockedAdapter);
        } else {
            blockedPlayersGrid.setAdapter(null);
        }

        onlinePlayersGrid.setOnItemClickListener(this::handleOnlinePlayerClick);

        blockedPlayersGrid.setOnItemClickListener(this::handleBlockedPlayerClick);

        EditText filterEditText = view.findViewById(R.id.filter_edit_text);
        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed, so " 12 " matches id 12. An empty query keeps every player
                // because contains("") is true.
                String query = s.toString().trim();
                filterOnlinePlayers(query);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        return view;
    }

    // Matches the query against the player name (case-insensitive) or the player id.
    private void filterOnlinePlayers(String query) {
        List filteredList = new ArrayList();

        if (onlinePlayers != null) {
            for (PlayerInfo player : onlinePlayers) {
                // For example, query "ab" matches the name "Crabs" once both are lowercased, and
                // query "7" matches id 172.
                if (player.getPlayerName().toLowerCase().contains(query.toLowerCase()) ||
                        String.valueOf(player.getPlayerId()).contains(query)) {
                    filteredList.add(player);
                }
            }
        }

        displayedOnlinePlayers = (PlayerInfo[]) filteredList.toArray(new PlayerInfo[0]);
        PlayerAdapter filteredAdapter = new PlayerAdapter(getContext(), displayedOnlinePlayers);
        onlinePlayersGrid.setAdapter(filteredAdapter);
    }

    private void handleOnlinePlayerClick(AdapterView<?> parent, View view, int position, long id) {
        // The position refers to the filtered array: if a filter leaves ids 5 and 9, tapping
        // position 1 blacklists id 9.
        PlayerInfo playerInfo = displayedOnlinePlayers[position];
        addPlayerToBlacklist(playerInfo.getPlayerId());
        // Only the blocked grid refreshes, so the player stays visible in the online grid.
        updateBlockedPlayers();
    }

    private void handleBlockedPlayerClick(AdapterView<?> parent, View view, int position, long id) {
        if (blockedPlayers != null && blockedPlayers.length > 0) {
            PlayerInfo playerInfo = blockedPlayers[position];
            removePlayerFromBlacklist(playerInfo.getPlayerId());
            updateBlockedPlayers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the online grid to the full cached list on every resume, even if the filter field
        // still holds text.
        if (onlinePlayers != null) {
            displayedOnlinePlayers = onlinePlayers;
            PlayerAdapter filteredAdapter = new PlayerAdapter(getContext(), displayedOnlinePlayers);
            onlinePlayersGrid.setAdapter(filteredAdapter);
        }

        updateBlockedPlayers();
    }

    private void updateBlockedPlayers() {
        // Re-read from native code on each call, so the grid shows the changes made by the add and
        // remove calls.
        blockedPlayers = getBlockedPlayers();
        if (blockedPlayers != null && blockedPlayers.length > 0) {
            PlayerAdapter blockedAdapter = new PlayerAdapter(getContext(), blockedPlayers);
            blockedPlayersGrid.setAdapter(blockedAdapter);
        } else {
            blockedPlayersGrid.setAdapter(null);
        }
    }
}

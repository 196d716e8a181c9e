package com.fenviza.game.gui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.playfivecity.game.R;

import java.util.ArrayList;

import nemesis.ClearTextClickListener;
import nemesis.MultiModeTextWatcher;
import nemesis.ResultEntry;
import nemesis.ResultListAdapter;
import nemesis.SearchHost;

/**
 * The scoreboard: the players the engine lists (ranked in its order) in tab_item rows, searched by
 * name as the search field changes (MultiModeTextWatcher mode 1), the search cleared by its button.
 */
public class Scoreboard {

    public final View view;
    public final SearchHost search;

    public Scoreboard(Activity activity, FrameLayout root, int[] ids, String[] names, int[] scores) {
        ArrayList<ResultEntry> players = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            players.add(new ResultEntry(i + 1, ids[i], scores[i], names[i]));
        }
        view = LayoutInflater.from(activity).inflate(R.layout.scoreboard, root, false);
        RecyclerView list = view.findViewById(R.id.scoreboard_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ResultListAdapter adapter = new ResultListAdapter(players);
        list.setAdapter(adapter);
        EditText field = view.findViewById(R.id.scoreboard_search);
        search = new SearchHost(field, adapter);
        field.addTextChangedListener(new MultiModeTextWatcher(search, 1));
        view.findViewById(R.id.scoreboard_clear).setOnClickListener(new ClearTextClickListener(search, 0));
        root.addView(view);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}

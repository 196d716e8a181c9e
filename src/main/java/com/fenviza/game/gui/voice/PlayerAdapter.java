package com.fenviza.game.gui.voice;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

// The blacklist tab's grids: one cell per player, its name and id.
public class PlayerAdapter extends BaseAdapter {
    private final Context context;
    private final PlayerInfo[] players;

    public PlayerAdapter(Context context, PlayerInfo[] players) {
        this.context = context;
        this.players = players != null ? players : new PlayerInfo[0];
    }

    @Override
    public int getCount() {
        return players.length;
    }

    @Override
    public PlayerInfo getItem(int position) {
        return players[position];
    }

    @Override
    public long getItemId(int position) {
        return players[position].getPlayerId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        if (cell != convertView) {
            cell.setTextColor(Color.WHITE);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(8, 8, 8, 8);
        }
        PlayerInfo player = players[position];
        cell.setText(player.getPlayerName() + " (" + player.getPlayerId() + ")");
        return cell;
    }
}

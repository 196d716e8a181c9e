/*
 * Holds the views of one server card so ServerListAdapter can reuse them without repeated lookups.
 */
package com.fenviza.launcher;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ServerCardHolder {
    public ImageView   icon;
    public TextView    hostname;
    public TextView    players;
    public TextView    maxPlayers;
    public ProgressBar progressBar;
}

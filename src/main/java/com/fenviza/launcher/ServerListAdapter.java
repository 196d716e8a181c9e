/*
 * Feeds a list of ServerEntry objects to a list view as server cards. Each card shows the
 * hostname, the player count, a status icon and a fill bar coloured by how full the server is.
 * Views are recycled through a ServerCardHolder kept in each view's tag.
 */
package com.fenviza.launcher;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import java.util.List;

import nemesis.StringDecoder;

public final class ServerListAdapter extends BaseAdapter {

	public final Context context;
	/**
	 * This is a raw list; getView casts each element to ServerEntry, so an element of any other
	 * type fails there.
	 */
	public final List servers;
	public final int selectedPosition = -1;

	/**
	 * Static and shared by every adapter instance: each getView call rewrites this label from
	 * countValue.
	 */
	public static TextView countLabel;
	public static int countValue;

	public ServerListAdapter(Context ctx, List lista) {
		this.context = ctx;
		this.servers = lista;
	}

	@Override
	public int getCount() {
		return servers.size();
	}

	@Override
	public Object getItem(int pos) {
		return servers.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ServerCardHolder holder;
		final View view;

		// A new view is inflated and its children are looked up once; a recycled view reuses the
		// holder stored in its tag.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.main_home_fragment_itens, parent, false);
			holder = new ServerCardHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon_status2);
			holder.hostname = (TextView) view.findViewById(R.id.hostname);
			holder.players = (TextView) view.findViewById(R.id.players);
			holder.maxPlayers = (TextView) view.findViewById(R.id.max_players);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ServerCardHolder) view.getTag();
		}

		ServerEntry server = (ServerEntry) servers.get(position);

		holder.hostname.setText(server.path);
		// height holds the current player count and width the maximum. A maximum of 0 or less
		// shows the unavailable text and leaves the max field empty.
		int current = server.height;
		int max = server.width;
		holder.players.setText((max > 0) ? (current + StringDecoder.decode("", "") + max) : "Status indisponível");
		holder.maxPlayers.setText((max > 0) ? String.valueOf(max) : "");
		holder.icon.setBackgroundResource(server.retries);

		int percent = 0;
		// The float cast avoids integer division: 1 of 4 players gives 25, where integer math
		// would give 0.
		if (max > 0) percent = (int) ((float) current / max * 100);

		holder.progressBar.setMax(100);
		holder.progressBar.setProgress(percent);

		Drawable d = holder.progressBar.getProgressDrawable();
		if (d instanceof LayerDrawable) {
			Drawable layer = ((LayerDrawable) d).findDrawableByLayerId(android.R.id.progress);
			if (layer != null) {
				// At 90 percent or more the bar is bright green, from 60 percent light green, and
				// below that the default dark green. For example, 3 of 4 players (75) gets light
				// green, and 4 of 4 (100) gets bright green.
				int color = 0xFF166534; // default
				if (percent >= 90) color = 0xFF22C55E;
				else if (percent >= 60) color = 0xFF86EFAC;
				// Only the progress layer gets the filter, so the bar's other layers keep their
				// own colours.
				layer.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			}
		}

		if (position == selectedPosition)
			view.setBackgroundResource(R.drawable.server_card_selected_bg);
		else
			view.setBackgroundResource(R.drawable.server_card_bg);

		if (countLabel != null) countLabel.setText(countValue + StringDecoder.decode("", ""));
		return view;
	}
}

/*
 * Extends ServerListTask so that, when its result reaches the UI thread, the server grid is
 * rebuilt. The entries' height values are summed into a shared count and label, a new adapter with
 * a staggered item animation is set on the grid, and the refresh spinner is stopped.
 */
package com.fenviza.launcher;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.playfivecity.game.R;

import java.util.Iterator;
import java.util.List;

import nemesis.StringDecoder;

public final class GameListUpdater extends ServerListTask {
    public final MainHome home2;
    public final GridView grid;
    public final SwipeRefreshLayout refreshLayout;

    public GameListUpdater(MainHome home, GridView grid,
                           SwipeRefreshLayout refreshLayout) {
        super(home);
        this.home2 = home;
        this.grid = grid;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void updateServerList(List games) {
        super.updateServerList(games);
        int count = 0;
        Iterator it = games.iterator();

        while (it.hasNext()) {
            ServerEntry game = (ServerEntry) it.next();
            // The total adds each entry's height field; an empty list gives 0.
            count += game.height;
        }

        // Kept as static state on ServerListAdapter; the label is updated only if one exists.
        ServerListAdapter.countValue = count;
        TextView countLabel = ServerListAdapter.countLabel;
        if (countLabel != null) {
            countLabel.setText(StringDecoder.decode("", "") + count);
        }

        ServerListAdapter adapter = new ServerListAdapter(home2, games);

        GridView grid = this.grid;
        if (grid != null) {
            grid.setAdapter(adapter);
            Animation animation = AnimationUtils.loadAnimation(this.home2, R.anim.grid_item_anim);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            // Each item starts a tenth of the animation's duration after the one before it.
            controller.setDelay(0.1f);
            grid.setLayoutAnimation(controller);
            grid.scheduleLayoutAnimation();
        }
        // Runs even when grid is null, so refreshLayout must be non-null.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onPostExecute(List object) {
        updateServerList(object);
    }

}

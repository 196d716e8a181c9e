/*
 * RecyclerView adapter that shows result rows (rank, id, score, name) from a list. Names found in
 * a moderation list are marked with a decoded prefix and dimmed. It can also produce a filter over
 * its entries, keeping a separate copy of the list for that.
 */
package nemesis;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.playfivecity.game.R;

import com.fenviza.game.gui.moderacao.Moderacao;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

public final class ResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Copy of the list taken at construction, so later changes to the caller's list do not reach
     * it.
     */
    public final ArrayList<ResultEntry> filteredItems;
    /**
     * Same list object the caller passed in; item count and binding read from it.
     */
    public final List<ResultEntry> items;
    public static final String TAG = StringDecoder.decode("", "");

    public ResultListAdapter(ArrayList<ResultEntry> list) {
        this.items = list;
        this.filteredItems = new ArrayList<>(list);
    }

    @Override
    public final Filter getFilter() {
        // Creates a new filter on every call, bound to this adapter.
        return new ResultFilter(this);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;
        List<ResultEntry> list = this.items;
        // A position outside the current list is logged, not thrown, and the row keeps whatever it
        // showed before.
        if (position < list.size()) {
            ResultEntry entry = list.get(position);
            TextView textView = holder.nameView;
            holder.rankView.setText(String.valueOf(entry.rank));
            holder.idView.setText(String.valueOf(entry.id));
            holder.scoreView.setText(String.valueOf(entry.score));
            String name = entry.name;
            NvEventQueueActivity activity = NvEventQueueActivity.getInstance();
            // Moderation is checked only while an activity instance exists; with none, every name
            // shows normally.
            boolean moderated = activity != null && Moderacao.contains(activity, name);
            textView.setText(moderated ? StringDecoder.decode("", "") + name : name);
            // Moderated names are dimmed to 45% opacity; all others are reset to fully opaque,
            // because recycled rows may still carry the dimmed value.
            textView.setAlpha(moderated ? 0.45f : 1.0f);
            // Each bind installs a new click listener for this row's entry, replacing the one from
            // any earlier bind of the recycled view.
            holder.itemView.setOnClickListener(new ResultClickListener(entry, name));
            return;
        }
        StringBuilder sb = new StringBuilder();
        String prefix = StringDecoder.decode("", "");
        sb.append(prefix);
        sb.append(position);
        Log.e(TAG, sb.toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates tab_item with attachToRoot false, as RecyclerView attaches the row itself.
        return new ResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab_item, viewGroup, false));
    }
}
